/*
 * Binds a HomeDataAdapter.ViewIconHolder's recyClassIcon to the RecyclerView with id
 * recy_class_icon in its row view. unbind sets that field and the stored holder back to null,
 * after which a second unbind throws IllegalStateException.
 */
package com.ralbevio.www.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbevio.www.R;

public class HomeDataAdapter$ViewIconHolder_ViewBinding implements Unbinder {
  private HomeDataAdapter.ViewIconHolder target;

  @UiThread
  public HomeDataAdapter$ViewIconHolder_ViewBinding(HomeDataAdapter.ViewIconHolder target,
      View source) {
    this.target = target;

    // This is the grid that ViewIconHolder.init later fills with a HomeIconAdapter laid out four
    // per row.
    target.recyClassIcon = Utils.findRequiredViewAsType(source, R.id.recy_class_icon, "field 'recyClassIcon'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeDataAdapter.ViewIconHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyClassIcon = null;
  }
}
