/*
 * Assigns BindPhoneActivity's seven bound views by looking each up by id under a root view and
 * casting it to the field's type. These are the close image, the phone, code, password and
 * repeated-password fields, and the send-code and bind text views. unbind() nulls them again.
 */
package com.ralbevio.www.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbevio.www.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    // Without an explicit root, the activity's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public BindPhoneActivity_ViewBinding(BindPhoneActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or has another type,
    // so the layout and the field types must stay in step.
    target.imgClose = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'imgClose'", ImageView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.tvBtnSendCode = Utils.findRequiredViewAsType(source, R.id.tv_btn_send_code, "field 'tvBtnSendCode'", TextView.class);
    target.etPass = Utils.findRequiredViewAsType(source, R.id.et_pass, "field 'etPass'", EditText.class);
    target.etRePass = Utils.findRequiredViewAsType(source, R.id.et_rePass, "field 'etRePass'", EditText.class);
    target.tvBindPhone = Utils.findRequiredViewAsType(source, R.id.tv_bindPhone, "field 'tvBindPhone'", TextView.class);
  }

  @Override
  public void unbind() {
    BindPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgClose = null;
    target.etPhone = null;
    target.etCode = null;
    target.tvBtnSendCode = null;
    target.etPass = null;
    target.etRePass = null;
    target.tvBindPhone = null;
  }
}
