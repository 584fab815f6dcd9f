/*
 * Connects a HomeModeAdapter.ViewHolder to its item layout: the constructor looks up four views by
 * resource ID and stores them in the holder's fields, and unbind sets those fields back to null. A
 * binding can be cleared only once.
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

public class HomeModeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeModeAdapter.ViewHolder target;

  @UiThread
  public HomeModeAdapter$ViewHolder_ViewBinding(HomeModeAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is missing or the view has another type, and the
    // quoted field name appears in that error.
    target.imgImage = Utils.findRequiredViewAsType(source, R.id.img_image, "field 'imgImage'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeModeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgImage = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.tvMoney = null;
  }
}
