/*
 * Finds the nine views that StartBuyActivity marks with @BindView inside a root view and assigns
 * them to its fields. A missing id or wrong view type fails with the field's name, and unbind sets
 * the fields back to null.
 */
package com.ralbevio.www.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbevio.www.R;

public class StartBuyActivity_ViewBinding implements Unbinder {
  private StartBuyActivity target;

  public StartBuyActivity_ViewBinding(StartBuyActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public StartBuyActivity_ViewBinding(StartBuyActivity target, View source) {
    this.target = target;

    target.imgReturn = Utils.findRequiredViewAsType(source, R.id.img_return, "field 'imgReturn'", ImageView.class);
    target.tvToolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tvToolbar'", TextView.class);
    target.tvSendBuy = Utils.findRequiredViewAsType(source, R.id.tv_sendBuy, "field 'tvSendBuy'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", EditText.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.etDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'etDesc'", EditText.class);
  }

  @Override
  public void unbind() {
    StartBuyActivity target = this.target;
    // Can run only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgReturn = null;
    target.tvToolbar = null;
    target.tvSendBuy = null;
    target.etName = null;
    target.etNum = null;
    target.etPrice = null;
    target.tvCity = null;
    target.etAddress = null;
    target.etDesc = null;
  }
}
