/*
 * About screen: initView looks up the app's own version name through PackageManager, shows it as
 * "Version x", and lets the back image close the screen. It sends no requests, so onSuccess is
 * empty and onError only shows the network error toast.
 */
package com.ralbevio.www.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Message;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ralbevio.www.R;
import com.ralbevio.www.frame.base.BaseNetActivity;
import com.ralbevio.www.frame.config.ApiConfig;
import com.ralbevio.www.frame.config.RequestConfig;
import com.ralbevio.www.frame.imp.CommonModuleImp;
import com.ralbevio.www.frame.imp.CommonPresenterImp;

/**
 * 关于界面
 */
public class RegardActivity extends BaseNetActivity<CommonPresenterImp, CommonModuleImp> {

    @BindView(R.id.img_return)
    ImageView imgReturn;
    @BindView(R.id.img_logo)
    ImageView imgLogo;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_time)
    TextView tvTime;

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
        PackageManager pm = getPackageManager();
        // If the package lookup fails, version stays empty and the label reads "Version " with
        // nothing after it.
        String version = "";
        try {
            PackageInfo packageInfo = pm.getPackageInfo(getPackageName(), 0);
            version = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        tvVersion.setText("Version " + version);
        imgReturn.setOnClickListener(v -> finish());
    }

    /**
     * This screen sends no requests, so there is nothing to handle here.
     */
    @Override
    public void onSuccess(RequestConfig requestType, ApiConfig apiConfig, Object response, Message msg) {

    }

    @Override
    public void onError(RequestConfig requestType, ApiConfig apiConfig, String error, Message msg) {
        showToast(netWorkError);
    }

    @Override
    public int createLayout() {
        return R.layout.activity_regard;
    }
}
