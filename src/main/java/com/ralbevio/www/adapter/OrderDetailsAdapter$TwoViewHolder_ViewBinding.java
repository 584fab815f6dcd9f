/*
 * Binds the five TextView fields of a TwoViewHolder, the row that OrderDetailsAdapter fills with
 * distance, the two prices, service charge and amount. unbind sets them to null.
 */
package com.ralbevio.www.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbevio.www.R;

public class OrderDetailsAdapter$TwoViewHolder_ViewBinding implements Unbinder {
  private OrderDetailsAdapter.TwoViewHolder target;

  @UiThread
  public OrderDetailsAdapter$TwoViewHolder_ViewBinding(OrderDetailsAdapter.TwoViewHolder target,
      View source) {
    this.target = target;

    // A lookup that finds no view for its id, or finds a view of another type, throws
    // IllegalStateException, so the holder is never left half-bound without an error.
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_price1, "field 'tvPrice1'", TextView.class);
    target.tvPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_price2, "field 'tvPrice2'", TextView.class);
    target.tvServicecharge = Utils.findRequiredViewAsType(source, R.id.tv_servicecharge, "field 'tvServicecharge'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailsAdapter.TwoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null before clearing the fields lets the check above catch any later
    // unbind call on this instance.
    this.target = null;

    target.tvDistance = null;
    target.tvPrice1 = null;
    target.tvPrice2 = null;
    target.tvServicecharge = null;
    target.tvAmount = null;
  }
}
