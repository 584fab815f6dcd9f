/*
 * Binds the twelve views that LoginActivity marks with @BindView. It looks up each one by id under
 * a source view and writes it into the activity's package-visible field, and it clears them again
 * on unbind. The one-argument constructor uses the window's decor view as the source, so the
 * content view must already be set. unbind drops the activity reference and nulls every bound
 * field, and it can succeed only once per binder.
 */
package com.ralbevio.www.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbevio.www.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: findRequiredViewAsType fails right here if the id is missing under
   * source or the view has another type, and the quoted field name goes into the message.
   */
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.editPass = Utils.findRequiredViewAsType(source, R.id.edit_pass, "field 'editPass'", EditText.class);
    target.imgClose = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'imgClose'", ImageView.class);
    target.tvBtnRegister = Utils.findRequiredViewAsType(source, R.id.tv_btn_register, "field 'tvBtnRegister'", TextView.class);
    target.tvBtnForgetPass = Utils.findRequiredViewAsType(source, R.id.tv_btn_forget_pass, "field 'tvBtnForgetPass'", TextView.class);
    target.tvBtnLogin = Utils.findRequiredViewAsType(source, R.id.tv_btn_login, "field 'tvBtnLogin'", TextView.class);
    target.linBtnYanzhengma = Utils.findRequiredViewAsType(source, R.id.lin_btn_yanzhengma, "field 'linBtnYanzhengma'", LinearLayout.class);
    target.linBtnWechat = Utils.findRequiredViewAsType(source, R.id.lin_btn_wechat, "field 'linBtnWechat'", LinearLayout.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", ImageView.class);
    target.tvUserRegisterAgreement = Utils.findRequiredViewAsType(source, R.id.tv_userRegisterAgreement, "field 'tvUserRegisterAgreement'", TextView.class);
    target.tvPrivacyPolicyAgreement = Utils.findRequiredViewAsType(source, R.id.tv_PrivacyPolicyAgreement, "field 'tvPrivacyPolicyAgreement'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views even if the activity object stays reachable.
    target.editPhone = null;
    target.scrollView = null;
    target.editPass = null;
    target.imgClose = null;
    target.tvBtnRegister = null;
    target.tvBtnForgetPass = null;
    target.tvBtnLogin = null;
    target.linBtnYanzhengma = null;
    target.linBtnWechat = null;
    target.checkbox = null;
    target.tvUserRegisterAgreement = null;
    target.tvPrivacyPolicyAgreement = null;
  }
}
