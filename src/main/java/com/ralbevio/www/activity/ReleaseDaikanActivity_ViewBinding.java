/*
 * Connects ReleaseDaikanActivity's three view fields to the views with matching ids, and sets them
 * back to null on unbind.
 */
package com.ralbevio.www.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbevio.www.R;

public class ReleaseDaikanActivity_ViewBinding implements Unbinder {
    private ReleaseDaikanActivity target;

    public ReleaseDaikanActivity_ViewBinding(ReleaseDaikanActivity target) {
        // With no root given, views are looked up under the activity window's decor view, so
        // setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    public ReleaseDaikanActivity_ViewBinding(ReleaseDaikanActivity target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or the view has a different type, and the
        // message names the field.
        target.imgFinish = Utils.findRequiredViewAsType(source, R.id.img_finish, "field 'imgFinish'", ImageView.class);
        target.tvGotoRequest = Utils.findRequiredViewAsType(source, R.id.tv_goto_request, "field 'tvGotoRequest'", TextView.class);
        target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    }

    @Override
    public void unbind() {
        ReleaseDaikanActivity target = this.target;
        // A second unbind throws rather than passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgFinish = null;
        target.tvGotoRequest = null;
        target.webview = null;
    }
}
