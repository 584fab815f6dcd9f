/*
 * Binds the WebView and the constraint layout of a web row holder to the views with those ids
 * under the row's root, and sets them to null on unbind. A second unbind throws, because the first
 * one clears the target.
 */
package com.ralbevio.www.adapter;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbevio.www.R;

public class WebListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WebListAdapter.ViewHolder target;

  @UiThread
  public WebListAdapter$ViewHolder_ViewBinding(WebListAdapter.ViewHolder target, View source) {
    this.target = target;

    // A lookup throws if its id is absent or its view has the wrong type.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.cl = Utils.findRequiredViewAsType(source, R.id.cl, "field 'cl'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.cl = null;
  }
}
