/*
 * Runs the password reset screen: the user requests a verification code for a phone number, then
 * submits the phone, the code and a new password entered twice. One click listener serves both
 * buttons. The send-code branch starts MyCountDownTimer and posts with tag ONE, and the reset
 * branch validates the inputs and posts with tag TWO. onSuccess tells the two replies apart by
 * that tag, and after a successful reset it passes the stored phone and password on to
 * LoginActivity.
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

public class ForgetPasswordActivity extends BaseNetActivity<CommonPresenterImp, CommonModuleImp> {


    @BindView(R.id.img_finish)
    ImageView imgFinish;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.edit_code)
    EditText editCode;
    @BindView(R.id.tv_btn_send_code)
    @ViewAnimationter(AnimationterStyle.CLICK)
    TextView tvBtnSendCode;
    @BindView(R.id.edit_pass_one)
    EditText editPassOne;
    @BindView(R.id.edit_pass_two)
    EditText editPassTwo;
    @BindView(R.id.tv_btn_login)
    @ViewAnimationter(AnimationterStyle.CLICK)
    TextView tvBtnForgetPass;

    private MyCountDownTimer myCountDownTimer;

    /**
     * Set only when the reset button is clicked, and read by onSuccess for tag TWO. The send-code
     * branch uses its own local phone instead.
     */
    private String phone,passOne;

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
        // Built with 60000, 1000 and the send button; the send branch reads that button's label to
        // decide whether to send.
        myCountDownTimer = new MyCountDownTimer(60000, 1000, tvBtnSendCode);

        tvBtnSendCode.setOnClickListener(onClickListener);
        tvBtnForgetPass.setOnClickListener(onClickListener);
        imgFinish.setOnClickListener(v -> finish());

    }

    /**
     * Shared by both buttons and dispatched on view id. The reset button is bound from
     * R.id.tv_btn_login, so that id selects the reset branch.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_btn_send_code:
                    String phone = editPhone.getText().toString();
                    // On an empty or malformed number, the timer is cleared and the label reset to
                    // "重新获取" before returning, so the next click can send again.
                    if (TextUtil.isEmpty(phone)) {
                        myCountDownTimer.clearTimer();
                        tvBtnSendCode.setText("重新获取");
                        showToast("请输入手机号");
                        return;
                    } else if (!RegexUtil.isPhone(phone)) {
                        myCountDownTimer.clearTimer();
                        tvBtnSendCode.setText("重新获取");
                        showToast("手机号格式错误");
                        return;
                    }
                    String text=tvBtnSendCode.getText().toString();
                    //发送验证码
                    if(text.equals("重新获取")||text.equals("点击发送")){
                        // The timer starts before the reply arrives; onSuccess undoes this if the
                        // server answers with code 0.
                        myCountDownTimer.start();
                        BaseBean baseBean = new BaseBean() {
                            @Override
                            protected Map<String, Object> getMap() {
                                Map<String, Object> map = new HashMap<>();
                                map.put("type", "2");
                                map.put("phone", phone);
                                return map;
                            }
                        };
                        Map<String, Object> map = baseBean.toMap();
                        Type type = new TypeToken<SuperBean>() {
                        }.getType();
                        presenter.universalNode(RequestConfig.POST_DATA, ApiConfig.ONE, type, "Login/sendPhoneCode", map);

                    }
                    break;

                case R.id.tv_btn_login:
                    // Qualified with the outer class because a local named phone, declared in the
                    // send branch, is still in scope in this case of the same switch.
                    ForgetPasswordActivity.this.phone = editPhone.getText().toString();
                    passOne = editPassOne.getText().toString();
                    String passTwo = editPassTwo.getText().toString();
                    String code=editCode.getText().toString();
                    // The checks run in this order: all four fields non-empty, passwords equal,
                    // phone format, then a code of exactly 6 characters. The first failure shows
                    // its message and nothing is sent. For example, a code of "12345" passes the
                    // first three checks and stops at the length check.
                    if (TextUtil.isEmpty(ForgetPasswordActivity.this.phone) || TextUtil.isEmpty(passOne) || TextUtil.isEmpty(passTwo) || TextUtil.isEmpty(code)) {
                        showToast("信息不完整");
                        return;
                    } else if (!passOne.equals(passTwo)) {
                        showToast("两次输入的密码不一致，请重新输入");
                        return;
                    }else if (!RegexUtil.isPhone(ForgetPasswordActivity.this.phone)) {
                        showToast("手机号格式错误");
                        return;
                    }else if (code.length()!=6) {
                        showToast("验证码为6位数");
                        return;
                    }
                    //重置密码

                    BaseBean baseBean=new BaseBean() {
                        @Override
                        protected Map<String, Object> getMap() {
                            Map<String,Object> map=new HashMap<>();
                            map.put("phone",ForgetPasswordActivity.this.phone);
                            map.put("code",code);
                            map.put("password",passOne);
                            return map;
                        }
                    };
                    Map<String, Object> map = baseBean.toMap();
                    Type type= new TypeToken<SuperBean>(){}.getType();
                    presenter.universalNode(RequestConfig.POST_DATA,ApiConfig.TWO,type,"Login/forgetPwd",map);

                    break;
            }
        }
    };



    @Override
    public void onSuccess(RequestConfig requestConfig, ApiConfig apiConfig, Object data, Message msg) {
        switch (apiConfig){
            case ONE:
                SuperBean superBean= (SuperBean) data;
                // Code 99 goes to login. Code 0 clears the timer, restores the "重新获取" label and
                // makes the button clickable again so the user can retry. The server message is
                // shown in every case.
                if(superBean.code==99){
                    intoLoginActivity();
                }else if(superBean.code==0){
                    myCountDownTimer.clearTimer();
                    tvBtnSendCode.setText("重新获取");
                    tvBtnSendCode.setClickable(true);
                }
                showToast(superBean.msg);
                break;
            case TWO:
                SuperBean loginBean= (SuperBean) data;
                // Only code 1 opens LoginActivity with the phone and password under the keys
                // "phone" and "pass", then closes this screen. The message is shown either way.
                if(loginBean.code==1){
                    Bundle bundle=new Bundle();
                    bundle.putString("phone",phone);
                    bundle.putString("pass",passOne);
                    openActivity(LoginActivity.class,bundle);
                    finish();
                }
                showToast(loginBean.msg);
                break;
        }

    }

    @Override
    public void onError(RequestConfig requestConfig, ApiConfig apiConfig, String str, Message msg) {
        // A failure of either request shows the same network error text.
        showToast(netWorkError);

    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // myCountDownTimer is created in initView, so this call relies on initView having run.
        myCountDownTimer.clearTimer();
    }


    /**
     * 关闭键盘
     */
    public void CloseKeyBoard() {
        // Clears focus from all four inputs, then hides the soft keyboard for each input's window
        // token.
        editPhone.clearFocus();
        editCode.clearFocus();
        editPassOne.clearFocus();
        editPassTwo.clearFocus();
        InputMethodManager imm = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
        imm.hideSoftInputFromWindow(editPhone.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(editCode.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(editPassOne.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(editPassTwo.getWindowToken(), 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Activity.onTouchEvent receives only touches that no view consumed, so tapping outside
        // the inputs closes the keyboard. The event is still passed on to the superclass.
        CloseKeyBoard();
        return super.onTouchEvent(event);
    }

    @Override
    public int createLayout() {
        return R.layout.activity_forget_password;
    }
}
