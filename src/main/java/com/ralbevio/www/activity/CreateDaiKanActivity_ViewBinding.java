/*
 * Binds the views of CreateDaiKanActivity's layout into that activity's fields and wires two of
 * them to its onViewClicked, following Butter Knife's Unbinder contract. The constructor looks
 * each view up by id and casts it to the field's type; the quoted field name is passed along for
 * the failure message if a required view is absent or of another type. The price-count and go-look
 * views are also kept here, so that unbind can null the activity's fields and then detach those
 * two click listeners. unbind may run only once per binding.
 */
package com.ralbevio.www.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbevio.www.R;

public class CreateDaiKanActivity_ViewBinding implements Unbinder {
  private CreateDaiKanActivity target;

  /**
   * Held only so unbind can remove the click listener this binding installs on that view.
   */
  private View viewTvCountPrice;

  private View viewTvGotoLook;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set when
   * this runs.
   */
  public CreateDaiKanActivity_ViewBinding(CreateDaiKanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CreateDaiKanActivity_ViewBinding(final CreateDaiKanActivity target, View source) {
    this.target = target;

    View view;
    target.imgReturn = Utils.findRequiredViewAsType(source, R.id.img_return, "field 'imgReturn'", ImageView.class);
    target.tvToolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tvToolbar'", TextView.class);
    target.etDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'etDesc'", EditText.class);
    target.groupShangjia = Utils.findRequiredViewAsType(source, R.id.group_shangjia, "field 'groupShangjia'", Group.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    // Fetched as a plain View first because the same reference is used for the cast field, the
    // listener and the later unbind.
    view = Utils.findRequiredView(source, R.id.tv_countPrice, "field 'tvCountPrice' and method 'onViewClicked'");
    target.tvCountPrice = Utils.castView(view, R.id.tv_countPrice, "field 'tvCountPrice'", TextView.class);
    viewTvCountPrice = view;
    // The debouncing listener swallows rapid repeat clicks, so a double tap reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.cl = Utils.findRequiredViewAsType(source, R.id.cl, "field 'cl'", ConstraintLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_price1, "field 'tvPrice1'", TextView.class);
    target.tvPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_price2, "field 'tvPrice2'", TextView.class);
    target.tvServiceFee = Utils.findRequiredViewAsType(source, R.id.tv_serviceFee, "field 'tvServiceFee'", TextView.class);
    target.clVisibility = Utils.findRequiredViewAsType(source, R.id.cl_visibility, "field 'clVisibility'", ConstraintLayout.class);
    // Same pattern as the price-count view: cast field, kept reference, and a debounced click
    // routed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_goto_look, "field 'tvGotoLook' and method 'onViewClicked'");
    target.tvGotoLook = Utils.castView(view, R.id.tv_goto_look, "field 'tvGotoLook'", TextView.class);
    viewTvGotoLook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvQibukm = Utils.findRequiredViewAsType(source, R.id.tv_qibukm, "field 'tvQibukm'", TextView.class);
    target.tvFeilv = Utils.findRequiredViewAsType(source, R.id.tv_feilv, "field 'tvFeilv'", TextView.class);
    target.groupNewUser = Utils.findRequiredViewAsType(source, R.id.group_newUser, "field 'groupNewUser'", Group.class);
  }

  @Override
  public void unbind() {
    CreateDaiKanActivity target = this.target;
    // A second call fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgReturn = null;
    target.tvToolbar = null;
    target.etDesc = null;
    target.groupShangjia = null;
    target.etName = null;
    target.tvCity = null;
    target.etAddress = null;
    target.tvCountPrice = null;
    target.cl = null;
    target.tvPrice = null;
    target.tvDistance = null;
    target.tvPrice1 = null;
    target.tvPrice2 = null;
    target.tvServiceFee = null;
    target.clVisibility = null;
    target.tvGotoLook = null;
    target.tvQibukm = null;
    target.tvFeilv = null;
    target.groupNewUser = null;

    // Listeners are cleared after the fields so these views stop holding listener objects that
    // reference the activity.
    viewTvCountPrice.setOnClickListener(null);
    viewTvCountPrice = null;
    viewTvGotoLook.setOnClickListener(null);
    viewTvGotoLook = null;
  }
}
