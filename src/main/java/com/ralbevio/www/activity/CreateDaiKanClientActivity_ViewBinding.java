/*
 * Binds the views of CreateDaiKanClientActivity's layout to its fields and clears them again. The
 * two-argument constructor looks up each required view by id under a root view and assigns it to
 * the matching activity field. unbind then nulls every one of those fields and drops the held
 * activity, and it may run only once per binding. The constructor has to run after the layout is
 * in place, because every lookup is required.
 */
package com.ralbevio.www.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbevio.www.R;

public class CreateDaiKanClientActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled here; unbind sets it to null, and that is how a second unbind
   * is detected.
   */
  private CreateDaiKanClientActivity target;

  public CreateDaiKanClientActivity_ViewBinding(CreateDaiKanClientActivity target) {
    // Uses the window's decor view as the search root, so every id below must sit somewhere in the
    // activity's current view tree.
    this(target, target.getWindow().getDecorView());
  }

  public CreateDaiKanClientActivity_ViewBinding(CreateDaiKanClientActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws an exception naming the quoted field when the id
    // is missing or the view is not of the given class, so a layout change that drops or retypes
    // one of these views breaks this constructor.
    target.imgReturn = Utils.findRequiredViewAsType(source, R.id.img_return, "field 'imgReturn'", ImageView.class);
    target.tvToolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tvToolbar'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvCountPrice = Utils.findRequiredViewAsType(source, R.id.tv_countPrice, "field 'tvCountPrice'", TextView.class);
    target.clVisibility = Utils.findRequiredViewAsType(source, R.id.cl_visibility, "field 'clVisibility'", ConstraintLayout.class);
    target.tvGotoLook = Utils.findRequiredViewAsType(source, R.id.tv_goto_look, "field 'tvGotoLook'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_price1, "field 'tvPrice1'", TextView.class);
    target.tvPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_price2, "field 'tvPrice2'", TextView.class);
    target.tvServiceFee = Utils.findRequiredViewAsType(source, R.id.tv_serviceFee, "field 'tvServiceFee'", TextView.class);
    target.tvQibukm = Utils.findRequiredViewAsType(source, R.id.tv_qibukm, "field 'tvQibukm'", TextView.class);
    target.tvFeilv = Utils.findRequiredViewAsType(source, R.id.tv_feilv, "field 'tvFeilv'", TextView.class);
    target.groupNewUser = Utils.findRequiredViewAsType(source, R.id.group_newUser, "field 'groupNewUser'", Group.class);
  }

  @Override
  public void unbind() {
    CreateDaiKanClientActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer keeps the activity reachable.
    this.target = null;

    target.imgReturn = null;
    target.tvToolbar = null;
    target.tvName = null;
    target.tvCity = null;
    target.tvAddress = null;
    target.tvCountPrice = null;
    target.clVisibility = null;
    target.tvGotoLook = null;
    target.tvPrice = null;
    target.tvDistance = null;
    target.tvPrice1 = null;
    target.tvPrice2 = null;
    target.tvServiceFee = null;
    target.tvQibukm = null;
    target.tvFeilv = null;
    target.groupNewUser = null;
  }
}
