/*
 * Binds the four views of a HomeDataAdapter.ViewTuijianHolder by id from the row's view. The ids
 * match those of ViewZaoxingHolder because both holders inflate layout_home_zaoxing_item. unbind
 * clears the four fields and the held target, and a second call throws IllegalStateException.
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

public class HomeDataAdapter$ViewTuijianHolder_ViewBinding implements Unbinder {
  private HomeDataAdapter.ViewTuijianHolder target;

  @UiThread
  public HomeDataAdapter$ViewTuijianHolder_ViewBinding(HomeDataAdapter.ViewTuijianHolder target,
      View source) {
    this.target = target;

    target.imgGoto = Utils.findRequiredViewAsType(source, R.id.img_goto, "field 'imgGoto'", ImageView.class);
    target.recyData = Utils.findRequiredViewAsType(source, R.id.recy_data, "field 'recyData'", RecyclerView.class);
    // ViewTuijianHolder.init gives this view a click that opens TopicActivity.
    target.tvBtnMover = Utils.findRequiredViewAsType(source, R.id.tv_btn_mover, "field 'tvBtnMover'", TextView.class);
    target.tvTypeName = Utils.findRequiredViewAsType(source, R.id.tv_type_name, "field 'tvTypeName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeDataAdapter.ViewTuijianHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgGoto = null;
    target.recyData = null;
    target.tvBtnMover = null;
    target.tvTypeName = null;
  }
}
