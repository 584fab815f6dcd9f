/*
 * Binds five TextView fields of a OneViewHolder to views found by id in its row, and unbind sets
 * all five back to null. The constructor is reached through the holder's ButterKnife.bind call on
 * the UI thread.
 */
package com.ralbevio.www.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbevio.www.R;

public class OrderDetailsAdapter$OneViewHolder_ViewBinding implements Unbinder {
  private OrderDetailsAdapter.OneViewHolder target;

  @UiThread
  public OrderDetailsAdapter$OneViewHolder_ViewBinding(OrderDetailsAdapter.OneViewHolder target,
      View source) {
    this.target = target;

    // Each id must exist inside source. A missing id or a wrong view type stops binding at that
    // lookup with an exception naming the field.
    target.tvMername = Utils.findRequiredViewAsType(source, R.id.tv_mername, "field 'tvMername'", TextView.class);
    target.tvSname = Utils.findRequiredViewAsType(source, R.id.tv_sname, "field 'tvSname'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvCreateTimev = Utils.findRequiredViewAsType(source, R.id.tv_create_timev, "field 'tvCreateTimev'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailsAdapter.OneViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is dropped before the fields are cleared, so a repeated unbind reaches the check
    // above and throws.
    this.target = null;

    target.tvMername = null;
    target.tvSname = null;
    target.tvAddress = null;
    target.tvCreateTimev = null;
    target.tvOrderNo = null;
  }
}
