/*
 * Binds the three TextView fields of a ThreeViewHolder to views in its row by id. unbind sets them
 * to null and can run only once per binding.
 */
package com.ralbevio.www.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbevio.www.R;

public class OrderDetailsAdapter$ThreeViewHolder_ViewBinding implements Unbinder {
  private OrderDetailsAdapter.ThreeViewHolder target;

  @UiThread
  public OrderDetailsAdapter$ThreeViewHolder_ViewBinding(OrderDetailsAdapter.ThreeViewHolder target,
      View source) {
    this.target = target;

    // All three ids must exist in the row layout. A missing one throws while the holder is being
    // constructed, before onBindViewHolder fills any text.
    target.tvCname = Utils.findRequiredViewAsType(source, R.id.tv_cname, "field 'tvCname'", TextView.class);
    target.tvCphone = Utils.findRequiredViewAsType(source, R.id.tv_cphone, "field 'tvCphone'", TextView.class);
    target.tvToPhone = Utils.findRequiredViewAsType(source, R.id.tv_to_phone, "field 'tvToPhone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailsAdapter.ThreeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCname = null;
    target.tvCphone = null;
    target.tvToPhone = null;
  }
}
