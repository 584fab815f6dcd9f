/*
 * Binds the thirteen view fields of MyChushouDetailsActivity, a form with a name, type, quantity,
 * price, city, address and description plus an image grid, to views in the layout, and releases
 * them on unbind. The one-argument constructor uses the activity's decor view as the root. The
 * two-argument constructor does the lookups. unbind is valid once.
 */
package com.ralbevio.www.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbevio.www.R;

public class MyChushouDetailsActivity_ViewBinding implements Unbinder {
  private MyChushouDetailsActivity target;

  @UiThread
  public MyChushouDetailsActivity_ViewBinding(MyChushouDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyChushouDetailsActivity_ViewBinding(MyChushouDetailsActivity target, View source) {
    this.target = target;

    target.tvToolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tvToolbar'", TextView.class);
    target.tvConserve = Utils.findRequiredViewAsType(source, R.id.tv_conserve, "field 'tvConserve'", TextView.class);
    target.imgReturn = Utils.findRequiredViewAsType(source, R.id.img_return, "field 'imgReturn'", ImageView.class);
    // sv is bound as a NestedScrollView, so the layout's view with this ID must be of that type.
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", NestedScrollView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", EditText.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
    // The field tvCity is bound to the ID tv_dizhi, not to an ID matching its name; search for
    // tv_dizhi when changing the layout.
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_dizhi, "field 'tvCity'", TextView.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.etDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'etDesc'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // tvAgainSell is the last binding; any field added to the activity needs a line here and a
    // matching null in unbind.
    target.tvAgainSell = Utils.findRequiredViewAsType(source, R.id.tv_againSell, "field 'tvAgainSell'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Taking a local copy and nulling this.target first means a repeated unbind fails with
    // IllegalStateException instead of clearing the fields twice.
    MyChushouDetailsActivity target = this.target;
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
    target.recyclerView = null;
    target.tvAgainSell = null;
  }
}
