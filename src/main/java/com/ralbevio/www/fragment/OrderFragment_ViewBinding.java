/*
 * Links OrderFragment's title bar, tab bar and view pager fields to the views with matching ids in
 * the given root. unbind nulls them again after the view is destroyed. A missing or wrongly typed
 * view throws in the constructor.
 */
package com.ralbevio.www.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.ralbevio.www.R;
import com.ralbevio.www.frame.view.TitleBarView;

public class OrderFragment_ViewBinding implements Unbinder {
  private OrderFragment target;

  public OrderFragment_ViewBinding(OrderFragment target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.tabDindan = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabDindan'", TabLayout.class);
    target.vpDindan = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'vpDindan'", ViewPager.class);
  }

  @Override
  public void unbind() {
    OrderFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tabDindan = null;
    target.vpDindan = null;
  }
}
