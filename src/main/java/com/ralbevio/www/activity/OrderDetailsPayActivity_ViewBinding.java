/*
 * Wires OrderDetailsPayActivity's annotated view fields to their views and releases them
 * afterwards. The constructor looks up each id in a root view and assigns the cast result to the
 * matching field, and unbind sets every field back to null. The one-argument constructor uses the
 * window's decor view as the root, so it only works after the activity's layout is set.
 */
package com.ralbevio.www.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbevio.www.R;

public class OrderDetailsPayActivity_ViewBinding implements Unbinder {
  private OrderDetailsPayActivity target;

  public OrderDetailsPayActivity_ViewBinding(OrderDetailsPayActivity target) {
    // Searches the whole window through its decor view, so every bound id must exist in the
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  public OrderDetailsPayActivity_ViewBinding(OrderDetailsPayActivity target, View source) {
    this.target = target;

    // The field description is passed so that a missing view or one of the wrong type can be named
    // in the error.
    target.imgReturn = Utils.findRequiredViewAsType(source, R.id.img_return, "field 'imgReturn'", ImageView.class);
    target.tvToolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tvToolbar'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_price1, "field 'tvPrice1'", TextView.class);
    target.tvPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_price2, "field 'tvPrice2'", TextView.class);
    target.tvServiceFee = Utils.findRequiredViewAsType(source, R.id.tv_serviceFee, "field 'tvServiceFee'", TextView.class);
    target.tvGotoPay = Utils.findRequiredViewAsType(source, R.id.tv_goto_pay, "field 'tvGotoPay'", TextView.class);
    target.tvFeilv = Utils.findRequiredViewAsType(source, R.id.tv_feilv, "field 'tvFeilv'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderDetailsPayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are, so a second unbind call reaches the exception
    // above instead of running again.
    this.target = null;

    // Dropping the view references keeps the activity from holding its views after unbinding.
    target.imgReturn = null;
    target.tvToolbar = null;
    target.tvName = null;
    target.tvCity = null;
    target.tvTime = null;
    target.tvPrice = null;
    target.tvDistance = null;
    target.tvPrice1 = null;
    target.tvPrice2 = null;
    target.tvServiceFee = null;
    target.tvGotoPay = null;
    target.tvFeilv = null;
  }
}
