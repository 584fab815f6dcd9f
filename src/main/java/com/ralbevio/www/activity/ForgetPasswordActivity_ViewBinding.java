/*
 * Fills the seven view fields of a ForgetPasswordActivity by id and clears them on unbind. unbind
 * nulls the stored activity first and throws on a second call, so it works only once per binding.
 */
package com.ralbevio.www.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbevio.www.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    // Uses the window's decor view as the search root, so the content view must be set beforehand.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw, and the error names the
    // field.
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.editCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'editCode'", EditText.class);
    target.tvBtnSendCode = Utils.findRequiredViewAsType(source, R.id.tv_btn_send_code, "field 'tvBtnSendCode'", TextView.class);
    target.editPassOne = Utils.findRequiredViewAsType(source, R.id.edit_pass_one, "field 'editPassOne'", EditText.class);
    target.editPassTwo = Utils.findRequiredViewAsType(source, R.id.edit_pass_two, "field 'editPassTwo'", EditText.class);
    // The reset button field is looked up under the tv_btn_login id, the same id the activity's
    // click listener switches on.
    target.tvBtnForgetPass = Utils.findRequiredViewAsType(source, R.id.tv_btn_login, "field 'tvBtnForgetPass'", TextView.class);
    target.imgFinish = Utils.findRequiredViewAsType(source, R.id.img_finish, "field 'imgFinish'", ImageView.class);
  }

  @Override
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editPhone = null;
    target.editCode = null;
    target.tvBtnSendCode = null;
    target.editPassOne = null;
    target.editPassTwo = null;
    target.tvBtnForgetPass = null;
    target.imgFinish = null;
  }
}
