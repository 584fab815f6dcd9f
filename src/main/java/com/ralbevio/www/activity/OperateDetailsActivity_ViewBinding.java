/*
 * Binds OperateDetailsActivity's imgReturn, tvToolbar and webview to views found by id, searching
 * either the window's decor view or a given root, and nulls them again on unbind. A missing or
 * mistyped view makes binding fail at once.
 */
package com.ralbevio.www.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbevio.www.R;

public class OperateDetailsActivity_ViewBinding implements Unbinder {
  private OperateDetailsActivity target;

  public OperateDetailsActivity_ViewBinding(OperateDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OperateDetailsActivity_ViewBinding(OperateDetailsActivity target, View source) {
    this.target = target;

    target.imgReturn = Utils.findRequiredViewAsType(source, R.id.img_return, "field 'imgReturn'", ImageView.class);
    target.tvToolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tvToolbar'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  public void unbind() {
    // Taking and clearing target up front makes a repeated unbind throw IllegalStateException.
    OperateDetailsActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.imgReturn = null;
    target.tvToolbar = null;
    target.webview = null;
  }
}
