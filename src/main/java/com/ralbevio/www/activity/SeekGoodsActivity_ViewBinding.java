/*
 * Connects SeekGoodsActivity's four view fields to views found by id under a root view, and clears
 * them again in unbind. The one-argument constructor uses the activity window's decor view as that
 * root.
 */
package com.ralbevio.www.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.ralbevio.www.R;

public class SeekGoodsActivity_ViewBinding implements Unbinder {
  private SeekGoodsActivity target;

  public SeekGoodsActivity_ViewBinding(SeekGoodsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SeekGoodsActivity_ViewBinding(SeekGoodsActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // contain all four views.
    target.imgReturn = Utils.findRequiredViewAsType(source, R.id.img_return, "field 'imgReturn'", ImageView.class);
    target.etSeek = Utils.findRequiredViewAsType(source, R.id.et_seek, "field 'etSeek'", EditText.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPage = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'viewPage'", ViewPager.class);
  }

  @Override
  public void unbind() {
    SeekGoodsActivity target = this.target;
    // The target is cleared before the fields, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgReturn = null;
    target.etSeek = null;
    target.tabLayout = null;
    target.viewPage = null;
  }
}
