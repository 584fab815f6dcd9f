/*
 * Assigns the ImageView of an OrderImgsRvAdapter row from its row view and sets it to null on
 * unbind, which can run only once.
 */
package com.ralbevio.www.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbevio.www.R;

public class OrderImgsRvAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderImgsRvAdapter.ViewHolder target;

  @UiThread
  public OrderImgsRvAdapter$ViewHolder_ViewBinding(OrderImgsRvAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if img_imgs is absent or is not an ImageView, so every holder that gets built has a
    // usable image view.
    target.imgImgs = Utils.findRequiredViewAsType(source, R.id.img_imgs, "field 'imgImgs'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderImgsRvAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgImgs = null;
  }
}
