/*
 * Connects RequestProfessionActivity's sixteen view fields to views by id and sets them back to
 * null on unbind. The fields cover the toolbar, submit button, scroll container, text inputs,
 * send-code control, location and year labels, and upload image.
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

public class RequestProfessionActivity_ViewBinding implements Unbinder {
    private RequestProfessionActivity target;

    public RequestProfessionActivity_ViewBinding(RequestProfessionActivity target) {
        // With no root given, lookups search the activity window's decor view, so setContentView
        // must already have run.
        this(target, target.getWindow().getDecorView());
    }

    public RequestProfessionActivity_ViewBinding(RequestProfessionActivity target, View source) {
        this.target = target;

        // Every lookup throws if its id is absent or bound to another view type, and the message
        // names the field, so the layout must define all sixteen ids.
        target.imgReturn = Utils.findRequiredViewAsType(source, R.id.img_return, "field 'imgReturn'", ImageView.class);
        target.tvToolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tvToolbar'", TextView.class);
        target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScrollView.class);
        // The entry fields are bound as EditText. A layout that uses a plain TextView for any of
        // these ids would fail here.
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        // Two views cover sending a code: tvBtnSendCode is bound as a TextView and llSendCode as a
        // LinearLayout, each under its own id.
        target.tvBtnSendCode = Utils.findRequiredViewAsType(source, R.id.tv_btn_send_code, "field 'tvBtnSendCode'", TextView.class);
        target.llSendCode = Utils.findRequiredViewAsType(source, R.id.ll_send_code, "field 'llSendCode'", LinearLayout.class);
        target.etStatusCode = Utils.findRequiredViewAsType(source, R.id.et_status_code, "field 'etStatusCode'", EditText.class);
        // Location and year are bound as TextView rather than EditText, so these ids must point to
        // non-editable text views.
        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
        target.etSchool = Utils.findRequiredViewAsType(source, R.id.et_school, "field 'etSchool'", EditText.class);
        target.etProfession = Utils.findRequiredViewAsType(source, R.id.et_profession, "field 'etProfession'", EditText.class);
        target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
        target.etRecommend = Utils.findRequiredViewAsType(source, R.id.et_recommend, "field 'etRecommend'", EditText.class);
        target.imgUpload = Utils.findRequiredViewAsType(source, R.id.img_upload, "field 'imgUpload'", ImageView.class);
    }

    @Override
    public void unbind() {
        RequestProfessionActivity target = this.target;
        // The stored target doubles as the bound flag, so a second unbind throws instead of
        // clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All sixteen fields are nulled in the order they were bound, so after unbind the activity
        // keeps no reference to these views.
        target.imgReturn = null;
        target.tvToolbar = null;
        target.tvSubmit = null;
        target.sv = null;
        target.etName = null;
        target.etPhone = null;
        target.etCode = null;
        target.tvBtnSendCode = null;
        target.llSendCode = null;
        target.etStatusCode = null;
        target.tvLocation = null;
        target.etSchool = null;
        target.etProfession = null;
        target.tvYear = null;
        target.etRecommend = null;
        target.imgUpload = null;
    }
}
