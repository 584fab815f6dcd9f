/*
 * Binds the name, time and price TextViews of a MyWalletRvAdapter row holder by id, and unbind
 * nulls them. A second unbind call throws, because the stored target is cleared first.
 */
package com.ralbevio.www.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbevio.www.R;

public class MyWalletRvAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyWalletRvAdapter.ViewHolder target;

  public MyWalletRvAdapter$ViewHolder_ViewBinding(MyWalletRvAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id, or a view that is not a TextView, makes the lookup throw an exception naming
    // the field.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    MyWalletRvAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvTime = null;
    target.tvPrice = null;
  }
}
