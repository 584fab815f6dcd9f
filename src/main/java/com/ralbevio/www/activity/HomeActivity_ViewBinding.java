/*
 * Binds HomeActivity's radio group, frame layout, four tab buttons and add button from a root view
 * into the activity's fields, and clears them again in unbind. Every lookup is required, so a
 * missing id or a wrong widget type throws at bind time. No listeners are set here; the activity
 * wires its own clicks in initView.
 */
package com.ralbevio.www.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbevio.www.R;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  public HomeActivity_ViewBinding(HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FrameLayout.class);
    target.rbHome = Utils.findRequiredViewAsType(source, R.id.rb_home, "field 'rbHome'", RadioButton.class);
    target.rbBuss = Utils.findRequiredViewAsType(source, R.id.rb_buss, "field 'rbBuss'", RadioButton.class);
    target.rbOrder = Utils.findRequiredViewAsType(source, R.id.rb_order, "field 'rbOrder'", RadioButton.class);
    target.rbSelf = Utils.findRequiredViewAsType(source, R.id.rb_self, "field 'rbSelf'", RadioButton.class);
    target.imgBtnAdd = Utils.findRequiredViewAsType(source, R.id.img_btn_add, "field 'imgBtnAdd'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // A second unbind throws because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rg = null;
    target.fl = null;
    target.rbHome = null;
    target.rbBuss = null;
    target.rbOrder = null;
    target.rbSelf = null;
    target.imgBtnAdd = null;
  }
}
