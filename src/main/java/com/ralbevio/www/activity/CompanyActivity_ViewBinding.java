/*
 * Finds the WebView, return image and toolbar title under a root view by id, casts them and
 * assigns them to CompanyActivity's fields; unbind() clears them.
 */
package com.ralbevio.www.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbevio.www.R;

public class CompanyActivity_ViewBinding implements Unbinder {
  private CompanyActivity target;

  public CompanyActivity_ViewBinding(CompanyActivity target) {
    // The decor view is used as the root when only the activity is given.
    this(target, target.getWindow().getDecorView());
  }

  public CompanyActivity_ViewBinding(CompanyActivity target, View source) {
    this.target = target;

    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.imgReturn = Utils.findRequiredViewAsType(source, R.id.img_return, "field 'imgReturn'", ImageView.class);
    target.tvToolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tvToolbar'", TextView.class);
  }

  @Override
  public void unbind() {
    CompanyActivity target = this.target;
    // Guards against a second unbind, which would find target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
    target.imgReturn = null;
    target.tvToolbar = null;
  }
}
