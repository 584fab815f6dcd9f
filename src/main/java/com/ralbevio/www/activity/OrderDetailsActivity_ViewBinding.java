/*
 * Connects OrderDetailsActivity's annotated fields to the views with the matching ids under a root
 * view and routes clicks on tv_addService to its onViewClicked. Every view is looked up as
 * required, so a missing id or a view of the wrong class fails during binding. unbind reverses the
 * work: it nulls every field, removes the click listener and refuses a second call.
 */
package com.ralbevio.www.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbevio.www.R;

public class OrderDetailsActivity_ViewBinding implements Unbinder {
  private OrderDetailsActivity target;

  /**
   * The view is kept so that unbind can remove the click listener it was given.
   */
  private View viewTvAddService;

  @UiThread
  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
    // The activity's decor view is used as the root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailsActivity_ViewBinding(final OrderDetailsActivity target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the method, for the error raised when no
    // view has this id.
    view = Utils.findRequiredView(source, R.id.tv_addService, "field 'tvAddService' and method 'onViewClicked'");
    target.tvAddService = Utils.castView(view, R.id.tv_addService, "field 'tvAddService'", TextView.class);
    viewTvAddService = view;
    // A debouncing listener drops a repeat tap that arrives before the first one has been handled,
    // so a double tap does not open RobServiceActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Each lookup also casts to the field's declared type, so a layout view of another class fails
    // here instead of later.
    target.imgReturn = Utils.findRequiredViewAsType(source, R.id.img_return, "field 'imgReturn'", ImageView.class);
    target.tvToolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tvToolbar'", TextView.class);
    target.tvMername = Utils.findRequiredViewAsType(source, R.id.tv_mername, "field 'tvMername'", TextView.class);
    target.tvSname = Utils.findRequiredViewAsType(source, R.id.tv_sname, "field 'tvSname'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvCreateTimev = Utils.findRequiredViewAsType(source, R.id.tv_create_timev, "field 'tvCreateTimev'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_price1, "field 'tvPrice1'", TextView.class);
    target.tvPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_price2, "field 'tvPrice2'", TextView.class);
    target.tvServicecharge = Utils.findRequiredViewAsType(source, R.id.tv_servicecharge, "field 'tvServicecharge'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvCname = Utils.findRequiredViewAsType(source, R.id.tv_cname, "field 'tvCname'", TextView.class);
    target.tvCphone = Utils.findRequiredViewAsType(source, R.id.tv_cphone, "field 'tvCphone'", TextView.class);
    target.tvToPhone = Utils.findRequiredViewAsType(source, R.id.tv_to_phone, "field 'tvToPhone'", TextView.class);
    target.clDaiKanRenXinXi = Utils.findRequiredViewAsType(source, R.id.cl_daiKanRenXinXi, "field 'clDaiKanRenXinXi'", ConstraintLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.clDaikanpaitu = Utils.findRequiredViewAsType(source, R.id.cl_daikanpaitu, "field 'clDaikanpaitu'", ConstraintLayout.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", TextView.class);
    target.tvIsSatisfaction = Utils.findRequiredViewAsType(source, R.id.tv_is_satisfaction, "field 'tvIsSatisfaction'", TextView.class);
    target.clDaikanbeizhu = Utils.findRequiredViewAsType(source, R.id.cl_daikanbeizhu, "field 'clDaikanbeizhu'", ConstraintLayout.class);
    target.clJiaGeMingXi = Utils.findRequiredViewAsType(source, R.id.cl_jiagemingxi, "field 'clJiaGeMingXi'", ConstraintLayout.class);
    target.recyclerViewAddService = Utils.findRequiredViewAsType(source, R.id.recyclerView_addService, "field 'recyclerViewAddService'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailsActivity target = this.target;
    // A second call to unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so a repeated call always reaches the check
    // above.
    this.target = null;

    // The fields are nulled so the activity no longer holds its views after unbinding.
    target.tvAddService = null;
    target.imgReturn = null;
    target.tvToolbar = null;
    target.tvMername = null;
    target.tvSname = null;
    target.tvAddress = null;
    target.tvCreateTimev = null;
    target.tvOrderNo = null;
    target.tvDistance = null;
    target.tvPrice1 = null;
    target.tvPrice2 = null;
    target.tvServicecharge = null;
    target.tvAmount = null;
    target.tvCname = null;
    target.tvCphone = null;
    target.tvToPhone = null;
    target.clDaiKanRenXinXi = null;
    target.recyclerView = null;
    target.clDaikanpaitu = null;
    target.etRemark = null;
    target.tvIsSatisfaction = null;
    target.clDaikanbeizhu = null;
    target.clJiaGeMingXi = null;
    target.recyclerViewAddService = null;

    // The listener is detached because it still refers to target through onViewClicked.
    viewTvAddService.setOnClickListener(null);
    viewTvAddService = null;
  }
}
