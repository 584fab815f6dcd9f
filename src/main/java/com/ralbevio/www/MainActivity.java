/*
 * Splash screen that waits three seconds and then moves on to the login screen; it issues no
 * requests, so its network callbacks are empty.
 */
package com.ralbevio.www;

import android.os.CountDownTimer;
import android.os.Message;

import com.ralbevio.www.activity.LoginActivity;
import com.ralbevio.www.frame.base.BaseNetActivity;
import com.ralbevio.www.frame.config.ApiConfig;
import com.ralbevio.www.frame.config.RequestConfig;
import com.ralbevio.www.frame.imp.CommonModuleImp;
import com.ralbevio.www.frame.imp.CommonPresenterImp;

public class MainActivity extends BaseNetActivity<CommonPresenterImp, CommonModuleImp> {

    /**
     * Runs 3000 ms in total with 1000 ms ticks; only onFinish acts.
     */
    CountDownTimer timer = new CountDownTimer(3000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            openActivity(LoginActivity.class);
            // Finishing removes the splash, so going back from the login screen does not return to
            // it.
            finish();

        }
    };

    /**
     * Supplies the presenter and module instances that match the base class's type parameters.
     */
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
        timer.start();

    }

    @Override
    public void onSuccess(RequestConfig requestConfig, ApiConfig api, Object data, Message msg) {

    }

    @Override
    public void onError(RequestConfig requestConfig, ApiConfig api, String data, Message msg) {

    }

    @Override
    public int createLayout() {
        return R.layout.activity_main;
    }

}
