/*
 * Lets a user sign in with a phone number and a texted code. Tapping the send button checks the
 * phone field, starts a 60-second countdown handed tvBtnSendCode, and posts the number to
 * "Login/sendPhoneCode" tagged ApiConfig.ONE. Tapping the login button checks both fields and
 * passes them to LoginUtils tagged ApiConfig.TWO. onSuccess tells the two kinds of reply apart by
 * that tag: a send reply can reset the countdown so the button works again, and a successful login
 * saves the user and opens HomeActivity. The countdown is cleared in onDestroy, and a touch that
 * no view consumes hides the keyboard.
 */
package com.ralbevio.www.activity;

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
import com.ralbevio.www.utils.net.LoginUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class VerificationCodeActivity extends BaseNetActivity<CommonPresenterImp, CommonModuleImp> {

    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.edit_code)
    EditText editCode;
    @ViewAnimationter(AnimationterStyle.CLICK)
    @BindView(R.id.tv_btn_send_code)
    TextView tvBtnSendCode;
    @BindView(R.id.img_finish)
    ImageView imgFinish;
    @ViewAnimationter(AnimationterStyle.CLICK)
    @BindView(R.id.tv_btn_login)
    TextView tvBtnLogin;
    /**
     * Created in initView and used by the click listener, onSuccess and onDestroy; it is handed
     * tvBtnSendCode, so the label checks in onClick depend on what it writes there.
     */
    private MyCountDownTimer myCountDownTimer;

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
        // 1000 * 60 = 60,000 ms in total with a 1,000 ms tick, so the countdown runs 60 seconds in
        // one-second steps. It must exist before either listener can fire, since the send branch
        // calls clearTimer and start on it.
        myCountDownTimer = new MyCountDownTimer(1000 * 60, 1000, tvBtnSendCode);
        tvBtnSendCode.setOnClickListener(onClickListener);
        tvBtnLogin.setOnClickListener(onClickListener);
        imgFinish.setOnClickListener(v -> {
            finish();
        });
    }


    /**
     * One listener serves both buttons. Each branch reads the phone field as it stands at the tap.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        // Kept as a field so the anonymous BaseBean in the send branch can read it from getMap;
        // each branch reloads it from editPhone before using it.
        private String phone;

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_btn_send_code:
                    phone = editPhone.getText().toString().trim();
                    if (TextUtil.isEmpty(phone)) {
                        // On an empty or malformed number the countdown is stopped and the label
                        // set back to "重新获取", so the label check below lets the next valid tap
                        // send again.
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
                    // A request goes out only when the label reads "重新获取" or "点击发送"; any other
                    // label, such as one left by the running countdown, makes the tap do nothing.
                    // The timer starts before the request is sent.
                    String text = tvBtnSendCode.getText().toString();
                    if (text.equals("重新获取") || text.equals("点击发送")) {
                        myCountDownTimer.start();
                        // Builds the request body through BaseBean.toMap from the phone and a type
                        // of "0".
                        Map map = new BaseBean() {
                            @Override
                            protected Map<String, Object> getMap() {
                                Map<String, Object> map = new HashMap<>();
                                map.put("phone", phone);
                                map.put("type", "0");
                                return map;
                            }
                        }.toMap();
                        // Makes the presenter parse the reply as SuperBean, which onSuccess then
                        // casts under ApiConfig.ONE.
                        Type type = new TypeToken<SuperBean>() {
                        }.getType();
                        presenter.universalNode(RequestConfig.POST_DATA, ApiConfig.ONE, type, "Login/sendPhoneCode", map);
                    }
                    break;
                case R.id.tv_btn_login:
                    phone = editPhone.getText().toString().trim();
                    // Both fields must be non-empty after trimming before the phone format is
                    // checked; the code itself gets no format check here.
                    if (TextUtil.isEmpty(editPhone.getText().toString().trim()) || TextUtil.isEmpty(editCode.getText().toString().trim())) {
                        showToast("输入不完整");
                        return;
                    }
                    if (!RegexUtil.isPhone(phone)) {
                        showToast("手机号格式错误");
                        return;
                    }
                    String code = editCode.getText().toString().trim();
                    // ApiConfig.TWO is the tag onSuccess treats as a login reply.
                    new LoginUtils(VerificationCodeActivity.this).login_code(phone, code, ApiConfig.TWO);
                    break;
            }
        }
    };


    @Override
    public int createLayout() {
        return R.layout.activity_verification_code;
    }

    private void initNotification(String cid) {

    }

    /**
     * For ONE the server message is always toasted; then code 99 calls intoLoginActivity, code 1
     * passes data as a String to initNotification, and code 0 stops the countdown and makes the
     * button clickable again with "重新获取". Any other code only shows the toast. For TWO, code 1
     * saves the UserBean and replaces this screen with HomeActivity; any other code shows the
     * message.
     */
    @Override
    public void onSuccess(RequestConfig requestConfig, ApiConfig apiConfig, Object data, Message msg) {
        switch (apiConfig) {
            case ONE:
                SuperBean superBean1 = (SuperBean) data;
                showToast(superBean1.msg);
                if (superBean1.code == 99) {
                    intoLoginActivity();
                } else if (superBean1.code == 1) {
                    initNotification(((String) superBean1.data));
                } else if (superBean1.code == 0) {
                    myCountDownTimer.clearTimer();
                    tvBtnSendCode.setText("重新获取");
                    tvBtnSendCode.setClickable(true);
                }
                break;
            case TWO:
                SuperBean superBean = (SuperBean) data;
                if (superBean.code == 1) {
                    UserBean.saveUserBean(this, ((UserBean) superBean.data));
                    openActivity(HomeActivity.class);
                    finish();
                } else {
                    showToast(superBean.msg);
                }
                break;
        }
    }

    /**
     * Every failed request, send or login, shows the same netWorkError text and leaves the
     * countdown running.
     */
    @Override
    public void onError(RequestConfig requestConfig, ApiConfig apiConfig, String error, Message msg) {
        showToast(netWorkError);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown started for this screen once the activity is torn down.
        myCountDownTimer.clearTimer();
    }

    /**
     * Clears focus from both fields, then asks the input method to hide the keyboard for each
     * field's window token.
     */
    public void CloseKeyBoard() {
        editPhone.clearFocus();
        editCode.clearFocus();
        InputMethodManager m = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        m.hideSoftInputFromWindow(editPhone.getWindowToken(), 0);
        m.hideSoftInputFromWindow(editCode.getWindowToken(), 0);
    }

    /**
     * The activity only gets touches that no child view consumed, so tapping empty space hides the
     * keyboard before normal handling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        CloseKeyBoard();
        return super.onTouchEvent(event);
    }
}
