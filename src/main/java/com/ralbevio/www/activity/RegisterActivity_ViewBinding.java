/*
 * Connects RegisterActivity's seven view fields to their layout ids, searching from the decor view
 * or a given root, and nulls them all in unbind. Each lookup throws when the id is missing or the
 * view has another type, naming the field in the message.
 */
package com.ralbevio.www.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbevio.www.R;

public class RegisterActivity_ViewBinding implements Unbinder {
    private RegisterActivity target;

    public RegisterActivity_ViewBinding(RegisterActivity target) {
        // The decor view is used as the root, so the activity's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
        this.target = target;

        target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
        target.editCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'editCode'", EditText.class);
        target.editPassOne = Utils.findRequiredViewAsType(source, R.id.edit_pass_one, "field 'editPassOne'", EditText.class);
        target.editPassTwo = Utils.findRequiredViewAsType(source, R.id.edit_pass_two, "field 'editPassTwo'", EditText.class);
        target.tvBtnRegister = Utils.findRequiredViewAsType(source, R.id.tv_btn_register, "field 'tvBtnRegister'", TextView.class);
        target.tvBtnSendCode = Utils.findRequiredViewAsType(source, R.id.tv_btn_send_code, "field 'tvBtnSendCode'", TextView.class);
        target.imgFinish = Utils.findRequiredViewAsType(source, R.id.img_finish, "field 'imgFinish'", ImageView.class);
    }

    @Override
    public void unbind() {
        RegisterActivity target = this.target;
        // target is cleared on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After unbind, any later code that reads these fields gets null.
        target.editPhone = null;
        target.editCode = null;
        target.editPassOne = null;
        target.editPassTwo = null;
        target.tvBtnRegister = null;
        target.tvBtnSendCode = null;
        target.imgFinish = null;
    }
}
