/*
 * Binds the six TextView fields of an OrderChildRvAdapter row holder to views found by id in the
 * row, and unbind clears them. unbind nulls the stored target before the fields, so calling it a
 * second time throws IllegalStateException.
 */
package com.ralbevio.www.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbevio.www.R;

public class OrderChildRvAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderChildRvAdapter.ViewHolder target;

  public OrderChildRvAdapter$ViewHolder_ViewBinding(OrderChildRvAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // If any of the six ids is absent from the row, or its view is not a TextView, the lookup
    // throws an exception naming the field, so the layout must contain all of them.
    target.tvSname = Utils.findRequiredViewAsType(source, R.id.tv_sname, "field 'tvSname'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.tvAllMoney = Utils.findRequiredViewAsType(source, R.id.tv_allMoney, "field 'tvAllMoney'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvGoto = Utils.findRequiredViewAsType(source, R.id.tv_goto, "field 'tvGoto'", TextView.class);
    target.tvRemove = Utils.findRequiredViewAsType(source, R.id.tv_remove, "field 'tvRemove'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderChildRvAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSname = null;
    target.tvCreateTime = null;
    target.tvAllMoney = null;
    target.tvStatus = null;
    target.tvGoto = null;
    target.tvRemove = null;
  }
}
