/*
 * Looks up the five views of VerificationCodeActivity by id in a source view and stores them in
 * the activity's fields, then nulls them all on unbind. The one-argument constructor uses the
 * window's decor view as the source. Each lookup is required and type-checked, so a missing or
 * mismatched id fails when binding rather than leaving a null field. A second unbind throws
 * IllegalStateException.
 */
package com.ralbevio.www.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbevio.www.R;

public class VerificationCodeActivity_ViewBinding implements Unbinder {
  private VerificationCodeActivity target;

  public VerificationCodeActivity_ViewBinding(VerificationCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VerificationCodeActivity_ViewBinding(VerificationCodeActivity target, View source) {
    this.target = target;

    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.editCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'editCode'", EditText.class);
    target.tvBtnSendCode = Utils.findRequiredViewAsType(source, R.id.tv_btn_send_code, "field 'tvBtnSendCode'", TextView.class);
    target.imgFinish = Utils.findRequiredViewAsType(source, R.id.img_finish, "field 'imgFinish'", ImageView.class);
    target.tvBtnLogin = Utils.findRequiredViewAsType(source, R.id.tv_btn_login, "field 'tvBtnLogin'", TextView.class);
  }

  @Override
  public void unbind() {
    VerificationCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes the guard above reject any repeat call.
    this.target = null;

    target.editPhone = null;
    target.editCode = null;
    target.tvBtnSendCode = null;
    target.imgFinish = null;
    target.tvBtnLogin = null;
  }
}
