/*
 * Changes the signed-in user's phone number in two requests. Tapping tv_request validates the new
 * number, starts the countdown and asks the server to text a code (ApiConfig.ONE). Tapping
 * tv_agree_update sends the number and code (ApiConfig.TWO) and, on success, returns the number to
 * the caller with result code 300. phoneNum links the two steps. The countdown is cleared on a
 * failed send, on invalid input and on destruction.
 */
package com.ralbevio.www.activity;

import android.content.Intent;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.ralbevio.www.R;
import com.ralbevio.www.bean.SuperBean;
import com.ralbevio.www.bean.UserBean;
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
 * 描述:    修改手机号
 */
public class UpdatePhoneActivity extends BaseNetActivity<CommonPresenterImp, CommonModuleImp> {
    @BindView(R.id.img_return)
    ImageView imgReturn;
    @BindView(R.id.tv_toolbar)
    TextView tvToolbar;
    @BindView(R.id.tv_oldphone)
    TextView tvOldphone;
    @BindView(R.id.et_newPhone)
    EditText etNewPhone;
    @BindView(R.id.tv_request)
    TextView tvRequest;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_agree_update)
    TextView tvAgreeUpdate;
    private MyCountDownTimer myCountDownTimer;
    /**
     * Set on every request tap, even when validation then rejects the number; null before the
     * first tap.
     */
    private String phoneNum;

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
        tvToolbar.setText("修改手机号");
        // The countdown is given tvRequest, whose label onViewClicked later reads to decide
        // whether a new code may be sent.
        myCountDownTimer = new MyCountDownTimer(60000, 1000, tvRequest);

        Intent intent = getIntent();
        // The old number comes from the phone extra of the launching intent and is only displayed.
        if (intent != null) {
            String phone = intent.getStringExtra("phone");
             tvOldphone.setText(phone);

        }
    }


    @Override
    public void onSuccess(RequestConfig requestConfig, ApiConfig apiConfig, Object o, Message msg) {
        switch (apiConfig) {
            case ONE:
                SuperBean<Object> ob = (SuperBean<Object>) o;
                showToast(ob.msg);
                // Code 0 means the text was not sent, so the countdown started by the tap is
                // cleared and the button is made clickable again for a retry. The server message
                // is toasted for every outcome.
                if (ob.code == 0) {
                    /**
                     * 发送失败，停止计时，并重置文字
                     */
                    myCountDownTimer.clearTimer();
                    tvRequest.setText("重新获取");
                    tvRequest.setClickable(true);
                }
                break;
            case TWO:
                SuperBean<Object> objectSuperBean = (SuperBean<Object>) o;
                // On success the caller gets the new number back in the phone extra with result
                // code 300; any other code only toasts the message.
                if (objectSuperBean.code == 1) {
                    Intent intent = new Intent();
                    intent.putExtra("phone",phoneNum);
                    setResult(300,intent);
                    finish();
                }else {
                    showToast(objectSuperBean.msg);
                }
        }
    }

    @Override
    public void onError(RequestConfig requestConfig, ApiConfig apiConfig, String message, Message msg) {
        showToast(netWorkError);
    }

    @Override
    public void initListener() {
        super.initListener();

        imgReturn.setOnClickListener(v -> this.finish());
    }

    @OnClick({R.id.tv_agree_update, R.id.tv_request})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_agree_update://同意修改
                // A code is accepted only for the number it was requested for, so the untrimmed
                // field text must equal phoneNum. Before any code request phoneNum is null, equals
                // returns false, and this toast appears.
                if(!etNewPhone.getText().toString().equals(phoneNum)){
                    showToast("中途请不要修改手机号");
                    return;
                }
                String code=etCode.getText().toString();
                Map<String,Object> map= new BaseBean(){
                    @Override
                    protected Map<String, Object> getMap() {
                        Map<String,Object> map=new HashMap<>();
                        map.put("uid", UserBean.getUserBean(UpdatePhoneActivity.this).getId());
                        map.put("token", UserBean.getUserBean(UpdatePhoneActivity.this).getToken());
                        map.put("phone", phoneNum);//手机号
                        map.put("code",code);//验证码
                        return map;
                    }
                }.toMap();
                Type type2 = new TypeToken<SuperBean>() {
                }.getType();
                presenter.universalNode(RequestConfig.POST_DATA, ApiConfig.TWO, type2, "Users/updPhone", map);
                break;
            case R.id.tv_request:
                /*
                    获取验证码
                 */
                phoneNum = etNewPhone.getText().toString().trim();
                // Empty and badly formatted numbers both clear the timer and reset the label to
                // the retry text, so the next tap passes the label check below.
                if (TextUtil.isEmpty(phoneNum)) {
                    /**
                     * 此手机号无效，停止计时，并重置文字
                     */
                    myCountDownTimer.clearTimer();
                    tvRequest.setText("重新获取");
                    showToast("请输入手机号");
                    return;
                }
                if (!RegexUtil.isPhone(phoneNum)) {
                    /**
                     * 此手机号无效，停止计时，并重置文字
                     */
                    myCountDownTimer.clearTimer();
                    tvRequest.setText("重新获取");
                    showToast("手机号格式错误");
                    return;
                }

                String requesttv=tvRequest.getText().toString().trim();

                // Only the two idle labels allow a send; while the button shows any other text the
                // tap does nothing, which prevents repeated code requests. The timer starts before
                // the request goes out, and a code 0 reply in onSuccess clears it again.
                if(requesttv.equals("重新获取") || requesttv.equals("点击发送")){
                    myCountDownTimer.start();
                    Map<String ,Object> map1=new BaseBean(){
                        @Override
                        protected Map<String, Object> getMap() {
                            Map<String, Object> map=new HashMap<>();
                            map.put("type","4");
                            map.put("phone", phoneNum);
                            return map;
                        }
                    }.toMap();
                    Type type1 = new TypeToken<SuperBean>() {
                    }.getType();
                    presenter.universalNode(RequestConfig.POST_DATA,ApiConfig.ONE,type1, "Login/sendPhoneCode",map1);
                }
                break;
        }
    }

    /**
     * Clears focus from both inputs and hides the soft keyboard using each input's window token.
     */
    public void CloseKeyBoard() {
        etNewPhone.clearFocus();
        etCode.clearFocus();

        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etNewPhone.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(etCode.getWindowToken(), 0);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        CloseKeyBoard();
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears any running countdown when the screen is destroyed.
        myCountDownTimer.clearTimer();
    }

    @Override
    public int createLayout() {
        return R.layout.activity_update_phone;
    }
}
