/*
 * Binds a phone number and password to the logged-in user with two POST requests sent through the
 * presenter. ApiConfig.ONE asks for a verification code, and ApiConfig.TWO submits the phone, code
 * and password. A single click listener checks the input and builds each request map. onSuccess
 * branches on the ApiConfig to read the SuperBean reply. The countdown timer is created in
 * initView and is shared by the send handler, the ONE reply and onDestroy. The send button's own
 * label decides whether a new code may be requested.
 */
package com.ralbevio.www.activity;

import android.content.Context;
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
import com.ralbevio.www.bean.UserBean;
import com.ralbevio.www.config.ConfigUrl;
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
 * 绑定手机号: gives an account without a phone (WeChat login) a phone number and a password.
 */
public class BindPhoneActivity extends BaseNetActivity<CommonPresenterImp, CommonModuleImp> {
    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_btn_send_code)
    @ViewAnimationter(AnimationterStyle.CLICK)
    TextView tvBtnSendCode;
    @BindView(R.id.et_pass)
    EditText etPass;
    @BindView(R.id.et_rePass)
    EditText etRePass;
    @BindView(R.id.tv_bindPhone)
    @ViewAnimationter(AnimationterStyle.CLICK)
    TextView tvBindPhone;

    /**
     * Created in initView with 60 * 1000 ms, 1000 ms and the send button. The click handler,
     * onSuccess and onDestroy all call it without a null check, so it must exist before any of
     * them runs.
     */
    private MyCountDownTimer myCountDownTimer;

    /**
     * One listener serves both buttons and branches on the view id.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_btn_send_code: {
                    // The input is trimmed, so a phone of only spaces counts as empty. An empty or
                    // malformed number stops the countdown and restores the "重新获取" label before
                    // the toast, so the button is ready for the next try.
                    String phone = etPhone.getText().toString().trim();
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
                    // The label doubles as state: only "重新获取" or "点击发送" allow a send.
                    String label = tvBtnSendCode.getText().toString();
                    if (label.equals("重新获取") || label.equals("点击发送")) {
                        // The countdown starts before the request is posted, so it is already
                        // running while the reply is pending.
                        myCountDownTimer.start();
                        // The anonymous BaseBean supplies the fields through getMap, and toMap
                        // produces the map that is posted.
                        Map<String, Object> map = new BaseBean() {
                            @Override
                            protected Map<String, Object> getMap() {
                                Map<String, Object> map = new HashMap<>();
                                // The phone must not belong to another account yet, as when
                                // registering.
                                map.put("type", "1");
                                map.put("phone", phone);
                                return map;
                            }
                        }.toMap();
                        // The TypeToken carries the SuperBean type for the presenter to parse the
                        // reply into. onSuccess then casts the result back to SuperBean.
                        Type type = new TypeToken<SuperBean>() {
                        }.getType();
                        presenter.universalNode(RequestConfig.POST_DATA, ApiConfig.ONE, type, ConfigUrl.SEMD_CODE, map);
                    }
                    break;
                }
                case R.id.tv_bindPhone: {
                    // All four fields are trimmed, so spaces around a password are dropped before
                    // the comparison and the send. The checks run in order: empty fields, phone
                    // format, password match, code length. The first failure shows its toast and
                    // returns. Example: a valid phone, passwords "abc" and "abc", and code "12345"
                    // pass the first three checks and stop on the length check.
                    String phone = etPhone.getText().toString().trim();
                    String code = etCode.getText().toString().trim();
                    String pass = etPass.getText().toString().trim();
                    String rePass = etRePass.getText().toString().trim();
                    if (TextUtil.isEmpty(phone) || TextUtil.isEmpty(code) || TextUtil.isEmpty(pass) || TextUtil.isEmpty(rePass)) {
                        showToast("请将信息补充完整");
                        return;
                    }
                    if (!RegexUtil.isPhone(phone)) {
                        showToast("手机号格式错误");
                        return;
                    }
                    if (!pass.equals(rePass)) {
                        showToast("两次输入的密码不一致，请重新输入");
                        return;
                    }
                    if (code.length() != 6) {
                        showToast("验证码为6位数");
                        return;
                    }
                    Map<String, Object> map = new BaseBean() {
                        @Override
                        protected Map<String, Object> getMap() {
                            Map<String, Object> map = new HashMap<>();
                            // uid and token are read from the stored UserBean, so the user must
                            // already be logged in. A reply with code 99 sends them back to login.
                            map.put("uid", UserBean.getUserBean(BindPhoneActivity.this).getId());
                            map.put("token", UserBean.getUserBean(BindPhoneActivity.this).getToken());
                            map.put("phone", phone);
                            map.put("code", code);
                            map.put("password", pass);
                            return map;
                        }
                    }.toMap();
                    Type type = new TypeToken<SuperBean>() {
                    }.getType();
                    // Posted as ApiConfig.TWO so that onSuccess can tell this reply apart from the
                    // code request's.
                    presenter.universalNode(RequestConfig.POST_DATA, ApiConfig.TWO, type, ConfigUrl.BINDPHONE, map);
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
        // The timer is created before either listener is set, so no click can reach a null timer.
        myCountDownTimer = new MyCountDownTimer(60 * 1000, 1000, tvBtnSendCode);
        tvBtnSendCode.setOnClickListener(onClickListener);
        tvBindPhone.setOnClickListener(onClickListener);
        imgClose.setOnClickListener(v -> finish());
    }

    @Override
    public void onSuccess(RequestConfig requestConfig, ApiConfig apiConfig, Object o, Message msg) {
        switch (apiConfig) {
            case ONE:
                SuperBean superBean = (SuperBean) o;
                showToast(superBean.msg);
                // Code 99 means the login has expired; code 0 makes the send button usable again.
                if (superBean.code == 99) {
                    intoLoginActivity();
                } else if (superBean.code == 0) {
                    myCountDownTimer.clearTimer();
                    tvBtnSendCode.setText("重新获取");
                    tvBtnSendCode.setClickable(true);
                }
                break;
            case TWO:
                // Code 1 closes the screen and code 99 goes to login. Any other code only shows
                // the server's msg and leaves the form as typed.
                SuperBean bean = (SuperBean) o;
                showToast(bean.msg);
                if (bean.code == 1) {
                    finish();
                } else if (bean.code == 99) {
                    intoLoginActivity();
                }
                break;
        }
    }

    @Override
    public void onError(RequestConfig requestConfig, ApiConfig apiConfig, String error, Message msg) {
        showToast(netWorkError);
    }

    /**
     * Drops focus from all four fields, then hides the soft keyboard using each field's window
     * token.
     */
    public void CloseKeyBoard() {
        etPhone.clearFocus();
        etCode.clearFocus();
        etPass.clearFocus();
        etRePass.clearFocus();
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(etPhone.getWindowToken(), 0);
        manager.hideSoftInputFromWindow(etCode.getWindowToken(), 0);
        manager.hideSoftInputFromWindow(etPass.getWindowToken(), 0);
        manager.hideSoftInputFromWindow(etRePass.getWindowToken(), 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        CloseKeyBoard();
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown, which holds tvBtnSendCode, when the screen goes away.
        myCountDownTimer.clearTimer();
    }

    @Override
    public int createLayout() {
        return R.layout.activity_bind_phone;
    }
}
