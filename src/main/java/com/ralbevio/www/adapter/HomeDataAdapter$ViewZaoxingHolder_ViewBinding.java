/*
 * Looks up the four views a HomeDataAdapter.ViewZaoxingHolder needs in its row view and stores
 * them in the holder's fields; unbind reverses this. ButterKnife.bind in the holder's constructor
 * runs this constructor before the holder sets its section title, so tvTypeName is already filled
 * when that happens.
 */
package com.ralbevio.www.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbevio.www.R;

public class HomeDataAdapter$ViewZaoxingHolder_ViewBinding implements Unbinder {
  private HomeDataAdapter.ViewZaoxingHolder target;

  @UiThread
  public HomeDataAdapter$ViewZaoxingHolder_ViewBinding(HomeDataAdapter.ViewZaoxingHolder target,
      View source) {
    this.target = target;

    target.imgGoto = Utils.findRequiredViewAsType(source, R.id.img_goto, "field 'imgGoto'", ImageView.class);
    target.recyData = Utils.findRequiredViewAsType(source, R.id.recy_data, "field 'recyData'", RecyclerView.class);
    target.tvBtnMover = Utils.findRequiredViewAsType(source, R.id.tv_btn_mover, "field 'tvBtnMover'", TextView.class);
    target.tvTypeName = Utils.findRequiredViewAsType(source, R.id.tv_type_name, "field 'tvTypeName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeDataAdapter.ViewZaoxingHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind fails at the check above.
    this.target = null;

    target.imgGoto = null;
    target.recyData = null;
    target.tvBtnMover = null;
    target.tvTypeName = null;
  }
}
