/*
 * Binds a HomeTuijianAdapter.ViewHolder's image and title fields to the views with IDs img_content
 * and tv_name in the item view, and unbind sets both fields to null again. The stored target is
 * cleared first.
 */
package com.ralbevio.www.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbevio.www.R;

public class HomeTuijianAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeTuijianAdapter.ViewHolder target;

  @UiThread
  public HomeTuijianAdapter$ViewHolder_ViewBinding(HomeTuijianAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.imgContent = Utils.findRequiredViewAsType(source, R.id.img_content, "field 'imgContent'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeTuijianAdapter.ViewHolder target = this.target;
    // A second unbind finds the target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgContent = null;
    target.tvTitle = null;
  }
}
