/*
 * Binds each view field of StartSellActivity to its view in a layout tree by resource id, and
 * clears those fields again on unbind. The one-argument constructor searches the activity's window
 * decor view, so it must run after the content view is set. The two-argument form lets a caller
 * pick the root. Each lookup is required and typed, so a missing id or a view of another class
 * makes construction fail with an exception naming the field.
 */
package com.ralbevio.www.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbevio.www.R;

public class StartSellActivity_ViewBinding implements Unbinder {
  /**
   * Held only between binding and unbind; null afterwards marks the binding as spent.
   */
  private StartSellActivity target;

  public StartSellActivity_ViewBinding(StartSellActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StartSellActivity_ViewBinding(StartSellActivity target, View source) {
    this.target = target;

    target.tvToolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tvToolbar'", TextView.class);
    target.tvConserve = Utils.findRequiredViewAsType(source, R.id.tv_conserve, "field 'tvConserve'", TextView.class);
    target.imgReturn = Utils.findRequiredViewAsType(source, R.id.img_return, "field 'imgReturn'", ImageView.class);
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", NestedScrollView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", EditText.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
    // The field name and the layout id differ here, so renaming either one means changing this
    // line.
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_dizhi, "field 'tvCity'", TextView.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.etDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'etDesc'", EditText.class);
    target.tvAgainSell = Utils.findRequiredViewAsType(source, R.id.tv_againSell, "field 'tvAgainSell'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StartSellActivity target = this.target;
    // Clearing target before the fields means a second unbind throws instead of touching the
    // activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbar = null;
    target.tvConserve = null;
    target.imgReturn = null;
    target.sv = null;
    target.etName = null;
    target.tvType = null;
    target.etNum = null;
    target.etPrice = null;
    target.tvCity = null;
    target.etAddress = null;
    target.etDesc = null;
    target.tvAgainSell = null;
    target.recyclerView = null;
  }
}
