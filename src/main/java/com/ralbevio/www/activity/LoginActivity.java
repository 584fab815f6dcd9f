/*
 * Drives the login screen: a user signs in by phone and password or with a stored WeChat code, and
 * a user who is already logged in goes straight to HomeActivity. initView first stores any user id
 * passed in the intent, then leaves the screen if the saved user has a positive id; otherwise it
 * wires the buttons. Phone login is sent from login() tagged ApiConfig.ONE, the WeChat code is
 * sent from onResume tagged ApiConfig.TWO, and onSuccess tells the replies apart by that tag. The
 * agreement checkbox state is held in isChecked and mirrored to shared preferences under
 * "isCheckBOx", so it carries over to the next visit.
 */
package com.ralbevio.www.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.tencent.mm.opensdk.openapi.IWXAPI;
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
import com.ralbevio.www.frame.utils.GlideUtils;
import com.ralbevio.www.frame.utils.PermissionsUtil;
import com.ralbevio.www.frame.utils.RegexUtil;
import com.ralbevio.www.frame.utils.SharedPrefrenceUtils;
import com.ralbevio.www.frame.utils.TextUtil;
import com.ralbevio.www.utils.net.LoginUtils;
import com.ralbevio.www.wxapi.WxLogin;

public class LoginActivity extends BaseNetActivity<CommonPresenterImp, CommonModuleImp> {

    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.edit_pass)
    EditText editPass;
    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.tv_btn_register)
    @ViewAnimationter(AnimationterStyle.CLICK)
    TextView tvBtnRegister;
    @BindView(R.id.tv_btn_forget_pass)
    @ViewAnimationter(AnimationterStyle.CLICK)
    TextView tvBtnForgetPass;
    @BindView(R.id.tv_btn_login)
    @ViewAnimationter(AnimationterStyle.CLICK)
    TextView tvBtnLogin;
    @BindView(R.id.lin_btn_yanzhengma)
    @ViewAnimationter(AnimationterStyle.CLICK)
    LinearLayout linBtnYanzhengma;
    @BindView(R.id.lin_btn_wechat)
    @ViewAnimationter(AnimationterStyle.CLICK)
    LinearLayout linBtnWechat;
    @BindView(R.id.checkbox)
    ImageView checkbox;
    @BindView(R.id.tv_PrivacyPolicyAgreement)
    TextView tvPrivacyPolicyAgreement;
    @BindView(R.id.tv_userRegisterAgreement)
    TextView tvUserRegisterAgreement;
    /**
     * Gate for login(): false until the user taps the checkbox, or until a stored true is read in
     * initView.
     */
    private boolean isChecked;//判断是否选择《用户注册协议》《隐私协议》

    /**
     * Requested once in initView; both result callbacks are empty, so the screen behaves the same
     * whether these are granted or refused.
     */
    private String[] permissions = {Manifest.permission.CALL_PHONE, Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION};
    private IWXAPI api;
    private String id;

    private String nickname;
    private String headimgurl;

    private static final int SEND_SMS = 100;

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

        //动态申请权限
        PermissionsUtil.getInstance().checkPermissions(this, permissions, new PermissionsUtil.IPermissionsResult() {
            @Override
            public void permitPermissions() {
            }

            @Override
            public void refusePermissions() {
            }
        });

        //保存传入的id
        Intent intent = getIntent();
        if (intent != null) {
            // A non-empty "id" extra is parsed with Integer.valueOf, so it must be a decimal
            // integer string; the saved UserBean then holds only that id, and the check below
            // treats it as logged in.
            if (!TextUtils.isEmpty(intent.getStringExtra("id"))) {
                id = intent.getStringExtra("id");
                UserBean bean = new UserBean();
                bean.setId(Integer.valueOf(id));
                UserBean.saveUserBean(this, bean);
            }
        }
        //进入登录页面之前是否登录以及登陆获取的id大于0。
        if (UserBean.getUserBean(this) != null && UserBean.getUserBean(this).getId() > 0) {
            openActivity(HomeActivity.class);
            finish();
            return;
        }

        //《用户注册协议》《隐私协议》是否选择
        if (SharedPrefrenceUtils.getObject(this, "isCheckBOx") != null) {
            isChecked = (boolean) SharedPrefrenceUtils.getObject(this, "isCheckBOx");
            if (isChecked) {
                GlideUtils.loadImg(LoginActivity.this, R.mipmap.sel_icon_sel, checkbox);
            } else {
                GlideUtils.loadImg(LoginActivity.this, R.mipmap.sel_icon_nor, checkbox);
            }
        }

        tvBtnRegister.setOnClickListener(view -> openActivity(RegisterActivity.class));
        tvBtnForgetPass.setOnClickListener(view -> openActivity(ForgetPasswordActivity.class));
        linBtnYanzhengma.setOnClickListener(view -> openActivity(VerificationCodeActivity.class));
        linBtnWechat.setOnClickListener(view -> weChatLogin());
        tvBtnLogin.setOnClickListener(view -> login());
        imgClose.setOnClickListener(view -> finish());
        // Flips isChecked, swaps the image to match and stores the new value, so the next visit
        // starts in the same state.
        checkbox.setOnClickListener(view -> {//选中、不选中
            if (isChecked) {
                isChecked = false;
                GlideUtils.loadImg(LoginActivity.this, R.mipmap.sel_icon_nor, checkbox);
            } else {
                isChecked = true;
                GlideUtils.loadImg(LoginActivity.this, R.mipmap.sel_icon_sel, checkbox);
            }
            SharedPrefrenceUtils.putObject(LoginActivity.this, "isCheckBOx", isChecked);
        });

        // Both agreement links open CompanyActivity and differ only in the "keyName" extra they
        // pass.
        tvUserRegisterAgreement.setOnClickListener(v -> {//用户注册协议
            Intent agreementIntent = new Intent(this, CompanyActivity.class);
            agreementIntent.putExtra("keyName", "userRegisterAgreement");
            startActivity(agreementIntent);
        });

        tvPrivacyPolicyAgreement.setOnClickListener(v -> {//隐私协议
            Intent agreementIntent = new Intent(this, CompanyActivity.class);
            agreementIntent.putExtra("keyName", "PrivacyPolicyAgreement");
            startActivity(agreementIntent);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A non-empty string under this key triggers one WeChat login attempt; it is reset to ""
        // before the request, so later resumes do not send the same code again. The flag is
        // cleared even when no "loginWxCode" is stored, in which case nothing is sent.
        if (SharedPrefrenceUtils.getObject(this, "dafsadfsadfsadfsadf") != null) {
            if (!TextUtils.isEmpty((CharSequence) SharedPrefrenceUtils.getObject(this, "dafsadfsadfsadfsadf"))) {
                SharedPrefrenceUtils.putObject(this, "dafsadfsadfsadfsadf", "");
                //获取Code
                if (SharedPrefrenceUtils.getObject(this, "loginWxCode") != null) {
                    // The code goes to LoginUtils with ApiConfig.TWO, so its reply is handled by
                    // the TWO branch of onSuccess.
                    String code = (String) SharedPrefrenceUtils.getObject(this, "loginWxCode");
                    new LoginUtils(this).login_wechat(code, ApiConfig.TWO);
                }
            }
        }
    }

    /**
     * 微信登录
     */
    private void weChatLogin() {
        // Only calls WxLogin.longWx(); the login request that uses a stored code is sent from
        // onResume, not from here.
        WxLogin.longWx();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

    }

    //登录
    public void login() {
        // Checks run in this order and stop at the first failure with a toast: agreement accepted,
        // phone non-empty, phone passes RegexUtil.isPhone, password non-empty. Both inputs are
        // trimmed, so a field of only spaces counts as empty.
        String phone = editPhone.getText().toString().trim();
        String password = editPass.getText().toString().trim();
        if (!isChecked) {
            showToast("请阅读并同意用户协议及隐私政策");
            return;
        }
        if (TextUtil.isEmpty(phone)) {
            showToast("请输入手机号");
            return;
        }

        if (!RegexUtil.isPhone(phone)) {
            showToast("手机号格式错误");
            return;
        }

        if (TextUtil.isEmpty(password)) {
            showToast("请输入密码");
            return;
        }
        // Tagged ApiConfig.ONE, which selects the phone branch in onSuccess.
        new LoginUtils(this).login_phone(phone, password, ApiConfig.ONE);
    }

    @Override
    public void onSuccess(RequestConfig config, ApiConfig apiConfig, Object objects, Message msg) {
        // Both branches treat code 1 as success: the returned UserBean is saved, so a later visit
        // passes the logged-in check in initView, and HomeActivity opens. On any other code the
        // phone branch shows the server's msg, while the WeChat branch shows a fixed text.
        switch (apiConfig) {
            case ONE://手机登录
                SuperBean bean = (SuperBean) objects;
                if (bean.code == 1) {
                    UserBean.saveUserBean(this, (UserBean) bean.data);
                    openActivity(HomeActivity.class);
                    finish();
                } else {
                    showToast(bean.msg);
                }
                break;
            case TWO://微信登录
                SuperBean superBean = (SuperBean) objects;
                if (superBean.code == 1) {
                    UserBean.saveUserBean(this, (UserBean) superBean.data);
                    openActivity(HomeActivity.class);
                    finish();
                } else {
                    showToast("登录失败");
                }
                break;
        }
    }

    @Override
    public void onError(RequestConfig config, ApiConfig apiConfig, String error, Message msg) {
        // Every failed request, phone or WeChat, shows the same netWorkError toast from the base
        // class.
        showToast(netWorkError);
    }

    @Override
    public int createLayout() {
        return R.layout.activity_login;
    }

    @Override
    public void initListener() {
        super.initListener();
        // Hides the keyboard on each finger-down inside the scroll view; returning false leaves
        // the event unconsumed, so scrolling and taps still work.
        scrollView.setOnTouchListener((View view, MotionEvent event) -> {
            //当手指点击的时候
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                CloseKeyBoard();
            }
            return false;
        });
    }

    /**
     * Clears focus from both fields and the scroll view, then asks InputMethodManager to hide the
     * keyboard for each of their window tokens; flag 0 sets no condition on how the keyboard was
     * shown.
     */
    public void CloseKeyBoard() {
        editPhone.clearFocus();
        editPass.clearFocus();
        scrollView.clearFocus();
        //隐藏输入法
        InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(editPhone.getWindowToken(), 0);
        inputMethodManager.hideSoftInputFromWindow(editPass.getWindowToken(), 0);
        inputMethodManager.hideSoftInputFromWindow(scrollView.getWindowToken(), 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that no view consumes reach the activity here, and they close the keyboard
        // before normal handling.
        CloseKeyBoard();
        return super.onTouchEvent(event);
    }
}
