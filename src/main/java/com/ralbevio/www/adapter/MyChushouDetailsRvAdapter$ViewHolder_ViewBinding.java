/*
 * Binds the image view img_allurl and the delete icon img_delete of a
 * MyChushouDetailsRvAdapter.ViewHolder, and unbind nulls both fields. The target is cleared first,
 * so a second unbind throws instead of repeating.
 */
package com.ralbevio.www.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbevio.www.R;

public class MyChushouDetailsRvAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyChushouDetailsRvAdapter.ViewHolder target;

  @UiThread
  public MyChushouDetailsRvAdapter$ViewHolder_ViewBinding(
      MyChushouDetailsRvAdapter.ViewHolder target, View source) {
    this.target = target;

    target.imgAllurl = Utils.findRequiredViewAsType(source, R.id.img_allurl, "field 'imgAllurl'", ImageView.class);
    target.imgDelete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'imgDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyChushouDetailsRvAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAllurl = null;
    target.imgDelete = null;
  }
}
