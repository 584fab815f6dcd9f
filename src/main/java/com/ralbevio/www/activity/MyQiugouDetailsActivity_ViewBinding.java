/*
 * Wires the views of MyQiugouDetailsActivity's layout into its fields and later releases them, in
 * the Butter Knife binding pattern. The second constructor finds each view by resource id under a
 * root view and stores it in the activity's matching field. unbind clears those same fields and
 * can succeed only once per binding object. The binding must be built after the layout is set,
 * because every lookup is required to succeed.
 */
package com.ralbevio.www.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbevio.www.R;

public class MyQiugouDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which marks this binding as spent.
   */
  private MyQiugouDetailsActivity target;

  /**
   * Uses the window's decor view as the search root, so a view anywhere in the activity's window
   * can be found.
   */
  public MyQiugouDetailsActivity_ViewBinding(MyQiugouDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyQiugouDetailsActivity_ViewBinding(MyQiugouDetailsActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class; the quoted
    // field text is used in that error message.
    target.imgReturn = Utils.findRequiredViewAsType(source, R.id.img_return, "field 'imgReturn'", ImageView.class);
    target.tvToolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tvToolbar'", TextView.class);
    target.tvConserve = Utils.findRequiredViewAsType(source, R.id.tv_conserve, "field 'tvConserve'", TextView.class);
    target.tvOverBuy = Utils.findRequiredViewAsType(source, R.id.tv_overBuy, "field 'tvOverBuy'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", EditText.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
    // tvCity is filled from the id tv_dizhi, so the field name and the id name differ here.
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_dizhi, "field 'tvCity'", TextView.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.etDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'etDesc'", EditText.class);
    target.tvQuote = Utils.findRequiredViewAsType(source, R.id.tv_quote, "field 'tvQuote'", TextView.class);
    target.clQuote = Utils.findRequiredViewAsType(source, R.id.cl_quote, "field 'clQuote'", ConstraintLayout.class);
    target.tvDayv = Utils.findRequiredViewAsType(source, R.id.tv_dayv, "field 'tvDayv'", TextView.class);
  }

  @Override
  public void unbind() {
    MyQiugouDetailsActivity target = this.target;
    // A second call fails fast here instead of nulling the fields of an activity that may already
    // hold a new binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgReturn = null;
    target.tvToolbar = null;
    target.tvConserve = null;
    target.tvOverBuy = null;
    target.etName = null;
    target.etNum = null;
    target.etPrice = null;
    target.tvCity = null;
    target.etAddress = null;
    target.etDesc = null;
    target.tvQuote = null;
    target.clQuote = null;
    target.tvDayv = null;
  }
}
