/*
 * Settings screen that sets its toolbar title and wires rows to open other screens or log out.
 * Logging out overwrites the saved user with a placeholder, closes this screen and opens login.
 * Network results are not used; only errors produce a toast.
 */
package com.ralbevio.www.activity;

import android.os.Message;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ralbevio.www.R;
import com.ralbevio.www.bean.UserBean;
import com.ralbevio.www.frame.base.BaseNetActivity;
import com.ralbevio.www.frame.config.ApiConfig;
import com.ralbevio.www.frame.config.RequestConfig;
import com.ralbevio.www.frame.imp.CommonModuleImp;
import com.ralbevio.www.frame.imp.CommonPresenterImp;

public class SettingActivity extends BaseNetActivity<CommonPresenterImp, CommonModuleImp> {

    @BindView(R.id.img_return)
    ImageView imgReturn;
    @BindView(R.id.tv_toolbar)
    TextView tvToolbar;
    @BindView(R.id.tv_regard)
    TextView tvRegard;
    @BindView(R.id.tv_renewal)
    TextView tvRenewal;
    @BindView(R.id.tv_opinion)
    TextView tvOpinion;
    @BindView(R.id.tv_law)
    TextView tvLaw;
    @BindView(R.id.tv_flow)
    TextView tvFlow;
    @BindView(R.id.tv_upPass)
    TextView tvUpPass;
    @BindView(R.id.tv_quitLogin)
    TextView tvQuitLogin;

    @Override
    public CommonPresenterImp createPresenter() {
        return new CommonPresenterImp();
    }

    @Override
    public CommonModuleImp createModule() {
        return new CommonModuleImp();
    }

    @Override
    public int createLayout() {
        return R.layout.activity_setting_activity;
    }

    @Override
    public void initView() {
        tvToolbar.setText("设置");
    }

    @Override
    public void initListener() {
        super.initListener();
        imgReturn.setOnClickListener(view -> finish());
        // Logging out does not delete the stored user; it saves a new UserBean with the fixed
        // token string and id 0 in its place.
        tvQuitLogin.setOnClickListener(view -> {
            //清除个人信息
            UserBean userBean = new UserBean();
            userBean.setToken("next");
            userBean.setId(0);
            UserBean.saveUserBean(this,userBean);
            // finish only marks this activity to close, so the login screen is still launched on
            // the next line.
            finish();
            intoLoginActivity();
        });
        tvUpPass.setOnClickListener(view -> openActivity(UpPassActivity.class));
        tvFlow.setOnClickListener(view -> openActivity(FlowActivity.class));
        //关于
        tvRegard.setOnClickListener(view -> openActivity(RegardActivity.class));
        //软件声明
        tvLaw.setOnClickListener(view -> openActivity(ArgumentActivity.class));
    }

    @Override
    public void onSuccess(RequestConfig requestConfig, ApiConfig apiConfig, Object result, Message msg) {

    }

    @Override
    public void onError(RequestConfig requestConfig, ApiConfig apiConfig, String result, Message msg) {
        // Any failed request shows the base class's generic network error text.
        showToast(netWorkError);
    }
}
