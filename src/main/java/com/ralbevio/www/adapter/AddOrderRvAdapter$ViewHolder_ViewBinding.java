/*
 * Fills the status, amount and remark TextViews of an AddOrderRvAdapter row by id from the row
 * view, and nulls them on unbind. A missing or mismatched id fails when the binding is made, and
 * unbinding twice throws IllegalStateException.
 */
package com.ralbevio.www.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbevio.www.R;

public class AddOrderRvAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AddOrderRvAdapter.ViewHolder target;

  public AddOrderRvAdapter$ViewHolder_ViewBinding(AddOrderRvAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name is what the failure message reports when the view is absent or of the
    // wrong type.
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_price1, "field 'tvPrice1'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
  }

  @Override
  public void unbind() {
    AddOrderRvAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStatus = null;
    target.tvPrice1 = null;
    target.tvRemark = null;
  }
}
