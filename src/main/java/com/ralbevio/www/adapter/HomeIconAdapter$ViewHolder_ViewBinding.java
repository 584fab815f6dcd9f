/*
 * Binds a HomeIconAdapter.ViewHolder's title TextView and icon ImageView from the ids
 * tv_icon_title and img_icon in the inflated layout_home_icon_item row. unbind releases both
 * fields and the holder reference, and throws IllegalStateException if called a second time.
 */
package com.ralbevio.www.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbevio.www.R;

public class HomeIconAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeIconAdapter.ViewHolder target;

  @UiThread
  public HomeIconAdapter$ViewHolder_ViewBinding(HomeIconAdapter.ViewHolder target, View source) {
    this.target = target;

    // Both lookups must succeed before onBindViewHolder can set the title and load the icon into
    // these fields.
    target.tvIconTitle = Utils.findRequiredViewAsType(source, R.id.tv_icon_title, "field 'tvIconTitle'", TextView.class);
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeIconAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIconTitle = null;
    target.imgIcon = null;
  }
}
