/*
 * Registers a phone account in two steps. Tapping send-code checks the phone number, starts a
 * 60-second countdown on the button, and posts the number to "Login/sendPhoneCode"
 * (ApiConfig.TWO). Tapping register checks all four fields, that the passwords match and that the
 * code has six characters, stores the phone and password in fields, and posts them to
 * "Login/register" (ApiConfig.THREE). The timer field is created in initView and shared by the
 * click listener, onSuccess and onDestroy.
 */
package com.ralbevio.www.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.ralbevio.www.R;
import com.ralbevio.www.bean.SuperBean;
import com.ralbevio.www.frame.animationter.config.AnimationterStyle;
import com.ralbevio.www.frame.animationter.note.ViewAnimationter;
import com.ralbevio.www.frame.base.BaseNetActivity;
import com.ralbevio.www.frame.config.ApiConfig;
import com.ralbevio.www.frame.config.RequestConfig;
import com.ralbevio.www.frame.imp.CommonModuleImp;
import com.ralbevio.www.frame.imp.CommonPresenterImp;
import com.ralbevio.www.frame.utils.MyCountDownTimer;
import com.ralbevio.www.frame.utils.RegexUtil;
import com.ralbevio.www.frame.utils.TextUtil;
import com.ralbevio.www.utils.BaseBean;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 注册界面
 */
public class RegisterActivity extends BaseNetActivity<CommonPresenterImp, CommonModuleImp> {
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.edit_code)
    EditText editCode;
    @BindView(R.id.edit_pass_one)
    EditText editPassOne;
    @BindView(R.id.edit_pass_two)
    EditText editPassTwo;
    @ViewAnimationter(AnimationterStyle.CLICK)
    @BindView(R.id.tv_btn_register)
    TextView tvBtnRegister;
    @ViewAnimationter(AnimationterStyle.CLICK)
    @BindView(R.id.tv_btn_send_code)
    TextView tvBtnSendCode;
    @BindView(R.id.img_finish)
    ImageView imgFinish;


    /**
     * One listener serves both buttons, told apart by view id; initView attaches it to each.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_btn_send_code: {
                    String phone = editPhone.getText().toString().trim();
                    // On an empty or badly formed number, the timer is cleared and the label reset
                    // to "重新获取", so the next tap passes the label check below.
                    if (TextUtil.isEmpty(phone)) {
                        myCountDownTimer.clearTimer();
                        tvBtnSendCode.setText("重新获取");
                        showToast("请输入手机号");
                        return;
                    }

                    if (!RegexUtil.isPhone(phone)) {
                        myCountDownTimer.clearTimer();
                        tvBtnSendCode.setText("重新获取");
                        showToast("手机号格式错误");
                        return;
                    }
                    // A request goes out only while the label shows one of the two idle texts.
                    // With any other label, the tap sends nothing.
                    String label = tvBtnSendCode.getText().toString();
                    if (label.equals("重新获取") || label.equals("点击发送")) {
                        // The countdown starts before the request is sent, and the TWO reply
                        // clears it again if the server answers code 0.
                        myCountDownTimer.start();
                        Map<String, Object> map = new BaseBean() {
                            @Override
                            protected Map<String, Object> getMap() {
                                Map<String, Object> map = new HashMap<>();
                                map.put("type", "1");
                                map.put("phone", phone);
                                return map;
                            }
                        }.toMap();
                        Type type = new TypeToken<SuperBean>() {
                        }.getType();
                        presenter.universalNode(RequestConfig.POST_DATA, ApiConfig.TWO, type, "Login/sendPhoneCode", map);
                    }
                    break;
                }
                case R.id.tv_btn_register: {
                    String s_phone = editPhone.getText().toString().trim();
                    // phone and passOne are kept in fields because the THREE reply handler needs
                    // them after the request returns.
                    phone = s_phone;
                    passOne = editPassOne.getText().toString().trim();
                    String passTwo = editPassTwo.getText().toString().trim();
                    String code = editCode.getText().toString().trim();
                    if (TextUtil.isEmpty(s_phone) || TextUtil.isEmpty(passOne) || TextUtil.isEmpty(passTwo) || TextUtil.isEmpty(code)) {
                        showToast("请将信息补充完整再进行登录");
                        return;
                    }
                    if (!passOne.equals(passTwo)) {
                        showToast("两次输入的密码不一致，请重新输入");
                        return;
                    }
                    // Length is counted after trimming, so "12345" and "1234567" are rejected; the
                    // characters themselves are not checked.
                    if (code.length() != 6) {
                        showToast("验证码为6位数");
                        return;
                    }
                    Map<String, Object> toMap = new BaseBean() {
                        @Override
                        protected Map<String, Object> getMap() {
                            Map<String, Object> map = new HashMap<>();
                            map.put("code", code);
                            map.put("phone", s_phone);
                            map.put("password", passOne);
                            return map;
                        }
                    }.toMap();
                    Type type = new TypeToken<SuperBean>() {
                    }.getType();
                    presenter.universalNode(RequestConfig.POST_DATA, ApiConfig.THREE, type, "Login/register", toMap);
                    break;
                }
            }
        }
    };

    @Override
    public CommonPresenterImp createPresenter() {
        return new CommonPresenterImp();
    }

    @Override
    public CommonModuleImp createModule() {
        return new CommonModuleImp();
    }

    @Override
    public void initView() {
        myCountDownTimer = new MyCountDownTimer(60 * 1000, 1000, tvBtnSendCode);
        tvBtnSendCode.setOnClickListener(onClickListener);
        tvBtnRegister.setOnClickListener(onClickListener);
        imgFinish.setOnClickListener(v -> finish());
    }

    @Override
    public void onSuccess(RequestConfig requestType, ApiConfig apiConfig, Object response, Message msg) {
        switch (apiConfig) {
            case TWO:
                // The server message is always shown. Code 1 does nothing more, code 0 resets and
                // re-enables the button, and any other code leaves the countdown running.
                SuperBean suBean = (SuperBean) response;
                showToast(suBean.msg);
                if (suBean.code == 1) {

                } else if (suBean.code == 0) {
                    myCountDownTimer.clearTimer();
                    tvBtnSendCode.setText("重新获取");
                    tvBtnSendCode.setClickable(true);
                }
                break;
            case THREE:
                SuperBean bean = (SuperBean) response;
                if (bean.code == 1) {
                    // The phone and password go to LoginActivity under "phone" and "pass". This
                    // screen then finishes, so Back does not return to it.
                    Bundle bundle = new Bundle();
                    bundle.putString("phone", phone);
                    bundle.putString("pass", passOne);
                    openActivity(LoginActivity.class, bundle);
                    finish();
                } else {
                    // Any code other than 1 only shows the server's message, and the fields keep
                    // their input.
                    showToast(bean.msg);
                }
                break;
        }
    }

    @Override
    public void onError(RequestConfig requestType, ApiConfig apiConfig, String error, Message msg) {
        showToast(netWorkError);
    }

    @Override
    public int createLayout() {
        return R.layout.activity_register;
    }

    private MyCountDownTimer myCountDownTimer;
    private static final int SEND_SMS = 100;
    private String phone, passOne;

    /**
     * Clears the countdown bound to tvBtnSendCode when the screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        myCountDownTimer.clearTimer();
    }

    /**
     * Clears focus from all four inputs, then asks the input method to hide the keyboard for each
     * field's window token.
     */
    public void CloseKeyBoard() {
        editPhone.clearFocus();
        editCode.clearFocus();
        editPassOne.clearFocus();
        editPassTwo.clearFocus();
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(editPhone.getWindowToken(), 0);
        manager.hideSoftInputFromWindow(editCode.getWindowToken(), 0);
        manager.hideSoftInputFromWindow(editPassOne.getWindowToken(), 0);
        manager.hideSoftInputFromWindow(editPassTwo.getWindowToken(), 0);
    }

    /**
     * Runs for touches that no child view takes, such as taps on blank space, so those taps hide
     * the keyboard; the event still goes on to the default handling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        CloseKeyBoard();
        return super.onTouchEvent(event);
    }
}
