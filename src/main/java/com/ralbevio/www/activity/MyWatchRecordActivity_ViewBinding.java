/*
 * Connects MyWatchRecordActivity's five view fields to views found by id and clears them again on
 * unbind. The one-argument constructor searches the window's decor view, while the two-argument
 * one searches any given root. Each lookup requires a view of the stated type, so a layout lacking
 * one of these ids fails at bind time rather than leaving a null field.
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

public class MyWatchRecordActivity_ViewBinding implements Unbinder {
  private MyWatchRecordActivity target;

  public MyWatchRecordActivity_ViewBinding(MyWatchRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyWatchRecordActivity_ViewBinding(MyWatchRecordActivity target, View source) {
    this.target = target;

    target.imgReturn = Utils.findRequiredViewAsType(source, R.id.img_return, "field 'imgReturn'", ImageView.class);
    target.tvToolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tvToolbar'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPage = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'viewPage'", ViewPager.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    // Clearing target first makes a second unbind throw instead of nulling the fields twice.
    MyWatchRecordActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.imgReturn = null;
    target.tvToolbar = null;
    target.tabLayout = null;
    target.viewPage = null;
    target.tvEmpty = null;
  }
}
