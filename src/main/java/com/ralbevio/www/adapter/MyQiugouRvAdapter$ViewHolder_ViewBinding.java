/*
 * Binds the six TextView fields of a MyQiugouRvAdapter row holder to the views found by id in the
 * row, and unbind clears them again. The constructor must run before unbind. unbind nulls the
 * stored target first, so a second call throws IllegalStateException.
 */
package com.ralbevio.www.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbevio.www.R;

public class MyQiugouRvAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyQiugouRvAdapter.ViewHolder target;

  public MyQiugouRvAdapter$ViewHolder_ViewBinding(MyQiugouRvAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if its id is missing from the row or the
    // view found is not a TextView.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvProvince = Utils.findRequiredViewAsType(source, R.id.tv_province, "field 'tvProvince'", TextView.class);
    target.tvQuote = Utils.findRequiredViewAsType(source, R.id.tv_quote, "field 'tvQuote'", TextView.class);
  }

  @Override
  public void unbind() {
    MyQiugouRvAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvTime = null;
    target.tvNum = null;
    target.tvDesc = null;
    target.tvProvince = null;
    target.tvQuote = null;
  }
}
