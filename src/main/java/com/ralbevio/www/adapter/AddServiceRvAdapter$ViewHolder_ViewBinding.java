/*
 * Looks up the eight views of an AddServiceRvAdapter row, among them the three price fields, the
 * pay button tvGoToPay and the LinearLayout ll, by id in the row view and stores them in the
 * holder. unbind nulls them all again. Every lookup is required and type-checked, so a missing or
 * mismatched id fails when the row is bound, and a second unbind throws IllegalStateException.
 */
package com.ralbevio.www.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbevio.www.R;

public class AddServiceRvAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AddServiceRvAdapter.ViewHolder target;

  public AddServiceRvAdapter$ViewHolder_ViewBinding(AddServiceRvAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.textPrice = Utils.findRequiredViewAsType(source, R.id.text_price, "field 'textPrice'", TextView.class);
    target.textPrice1 = Utils.findRequiredViewAsType(source, R.id.text_price1, "field 'textPrice1'", TextView.class);
    target.textPrice2 = Utils.findRequiredViewAsType(source, R.id.text_price2, "field 'textPrice2'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_payType, "field 'tvPayType'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvGoToPay = Utils.findRequiredViewAsType(source, R.id.tv_goto_pay, "field 'tvGoToPay'", TextView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AddServiceRvAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes the guard above reject any repeat call.
    this.target = null;

    target.tvType = null;
    target.textPrice = null;
    target.textPrice1 = null;
    target.textPrice2 = null;
    target.tvPayType = null;
    target.tvDesc = null;
    target.tvGoToPay = null;
    target.ll = null;
  }
}
