/*
 * Binds ProfessionOrderActivity's four view fields by id, searching the decor view unless another
 * root is given, and clears them in unbind. Each lookup is required, so a missing or mistyped view
 * fails during binding.
 */
package com.ralbevio.www.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.ralbevio.www.R;

public class ProfessionOrderActivity_ViewBinding implements Unbinder {
    private ProfessionOrderActivity target;

    public ProfessionOrderActivity_ViewBinding(ProfessionOrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ProfessionOrderActivity_ViewBinding(ProfessionOrderActivity target, View source) {
        this.target = target;

        target.imgReturn = Utils.findRequiredViewAsType(source, R.id.img_return, "field 'imgReturn'", ImageView.class);
        target.tvToolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tvToolbar'", TextView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        // A second unbind finds target null and throws; clearing the fields lets the views be
        // released.
        ProfessionOrderActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.imgReturn = null;
        target.tvToolbar = null;
        target.tabLayout = null;
        target.viewPager = null;
    }
}
