/*
 * Wires UpdatePhoneActivity to its layout by assigning seven views to the activity's fields. The
 * request and confirm buttons also get click listeners that forward to onViewClicked. Those two
 * views are kept in fields so that unbind can detach their listeners after clearing the activity's
 * references.
 */
package com.ralbevio.www.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbevio.www.R;

public class UpdatePhoneActivity_ViewBinding implements Unbinder {
  private UpdatePhoneActivity target;

  /**
   * Held only so that unbind can remove the listeners set in the constructor.
   */
  private View tvRequestView;
  private View tvAgreeUpdateView;

  public UpdatePhoneActivity_ViewBinding(UpdatePhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UpdatePhoneActivity_ViewBinding(final UpdatePhoneActivity target, View source) {
    this.target = target;

    View view;
    target.imgReturn = Utils.findRequiredViewAsType(source, R.id.img_return, "field 'imgReturn'", ImageView.class);
    target.tvToolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tvToolbar'", TextView.class);
    target.tvOldphone = Utils.findRequiredViewAsType(source, R.id.tv_oldphone, "field 'tvOldphone'", TextView.class);
    target.etNewPhone = Utils.findRequiredViewAsType(source, R.id.et_newPhone, "field 'etNewPhone'", EditText.class);
    // findRequiredView followed by castView keeps the raw view for the listener. The quoted text
    // names both the field and the method in any missing-view error.
    view = Utils.findRequiredView(source, R.id.tv_request, "field 'tvRequest' and method 'onViewClicked'");
    target.tvRequest = Utils.castView(view, R.id.tv_request, "field 'tvRequest'", TextView.class);
    tvRequestView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, then calls onViewClicked with
    // the clicked view, whose id selects the branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_agree_update, "field 'tvAgreeUpdate' and method 'onViewClicked'");
    target.tvAgreeUpdate = Utils.castView(view, R.id.tv_agree_update, "field 'tvAgreeUpdate'", TextView.class);
    tvAgreeUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    UpdatePhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgReturn = null;
    target.tvToolbar = null;
    target.tvOldphone = null;
    target.etNewPhone = null;
    target.tvRequest = null;
    target.etCode = null;
    target.tvAgreeUpdate = null;

    // Removing the listeners means the views no longer point back to the activity through the
    // anonymous listener classes, which capture target.
    tvRequestView.setOnClickListener(null);
    tvRequestView = null;
    tvAgreeUpdateView.setOnClickListener(null);
    tvAgreeUpdateView = null;
  }
}
