/*
 * Fills the form's five view fields by looking each id up in a source view and checking its type,
 * and clears them again on unbind. One instance binds one target, once.
 */
package com.ralbevio.www.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbevio.www.R;

public class RobServiceActivity_ViewBinding implements Unbinder {
  private RobServiceActivity target;

  /**
   * The decor view is used as the source, so the activity's layout must already be set when this
   * runs.
   */
  public RobServiceActivity_ViewBinding(RobServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RobServiceActivity_ViewBinding(RobServiceActivity target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws if the id is missing from the layout or the
    // view has another type.
    target.imgReturn = Utils.findRequiredViewAsType(source, R.id.img_return, "field 'imgReturn'", ImageView.class);
    target.tvToolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tvToolbar'", TextView.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
    target.etDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'etDesc'", EditText.class);
    target.tvGotoRob = Utils.findRequiredViewAsType(source, R.id.tv_gotoRob, "field 'tvGotoRob'", TextView.class);
  }

  @Override
  public void unbind() {
    RobServiceActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgReturn = null;
    target.tvToolbar = null;
    target.etPrice = null;
    target.etDesc = null;
    target.tvGotoRob = null;
  }
}
