/*
 * Binds the three views of a HomeDataAdapter.ViewTuijianClassHolder by id from the row's view: the
 * section title, the inner list and the "more" text. unbind clears them in the same order and
 * forgets the holder, so calling it twice throws IllegalStateException.
 */
package com.ralbevio.www.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbevio.www.R;

public class HomeDataAdapter$ViewTuijianClassHolder_ViewBinding implements Unbinder {
  private HomeDataAdapter.ViewTuijianClassHolder target;

  @UiThread
  public HomeDataAdapter$ViewTuijianClassHolder_ViewBinding(
      HomeDataAdapter.ViewTuijianClassHolder target, View source) {
    this.target = target;

    target.tvTypeName = Utils.findRequiredViewAsType(source, R.id.tv_type_name, "field 'tvTypeName'", TextView.class);
    target.recyData = Utils.findRequiredViewAsType(source, R.id.recy_data, "field 'recyData'", RecyclerView.class);
    // This holder's button id is tv_btn_mover_list, not the tv_btn_mover found by the two holders
    // that inflate layout_home_zaoxing_item.
    target.tvBtnMoverList = Utils.findRequiredViewAsType(source, R.id.tv_btn_mover_list, "field 'tvBtnMoverList'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeDataAdapter.ViewTuijianClassHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTypeName = null;
    target.recyData = null;
    target.tvBtnMoverList = null;
  }
}
