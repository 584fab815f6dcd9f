/*
 * Fills BussFrament's three bound fields from the given view when it is constructed, and each
 * lookup throws if its id is missing; unbind clears the fields again.
 */
package com.ralbevio.www.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.ralbevio.www.R;
import com.ralbevio.www.frame.view.TitleBarView;

public class BussFrament_ViewBinding implements Unbinder {
  private BussFrament target;

  public BussFrament_ViewBinding(BussFrament target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.viewPage = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'viewPage'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    BussFrament target = this.target;
    // target is nulled before the fields, so a second unbind fails here instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.viewPage = null;
    target.tabLayout = null;
  }
}
