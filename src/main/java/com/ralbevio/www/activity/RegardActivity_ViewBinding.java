/*
 * Connects RegardActivity's four view fields to their layout ids, searching either from the decor
 * view or from a given root, and nulls them in unbind, which throws if called twice.
 */
package com.ralbevio.www.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbevio.www.R;

public class RegardActivity_ViewBinding implements Unbinder {
    private RegardActivity target;

    public RegardActivity_ViewBinding(RegardActivity target) {
        // The decor view is the search root, so the content layout must be in place first.
        this(target, target.getWindow().getDecorView());
    }

    public RegardActivity_ViewBinding(RegardActivity target, View source) {
        this.target = target;

        target.imgReturn = Utils.findRequiredViewAsType(source, R.id.img_return, "field 'imgReturn'", ImageView.class);
        target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'imgLogo'", ImageView.class);
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    }

    @Override
    public void unbind() {
        RegardActivity target = this.target;
        // target becomes null after the first unbind, so a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgReturn = null;
        target.imgLogo = null;
        target.tvVersion = null;
        target.tvTime = null;
    }
}
