/*
 * Assigns the single TextView field of a ForeViewHolder from its row view, and clears it again on
 * unbind.
 */
package com.ralbevio.www.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbevio.www.R;

public class OrderDetailsAdapter$ForeViewHolder_ViewBinding implements Unbinder {
  private OrderDetailsAdapter.ForeViewHolder target;

  @UiThread
  public OrderDetailsAdapter$ForeViewHolder_ViewBinding(OrderDetailsAdapter.ForeViewHolder target,
      View source) {
    this.target = target;

    target.tvShangchuan = Utils.findRequiredViewAsType(source, R.id.tv_shangchuan, "field 'tvShangchuan'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailsAdapter.ForeViewHolder target = this.target;
    // target was set to null after the first unbind, so any later call throws here. The field is
    // cleared only after this check passes.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvShangchuan = null;
  }
}
