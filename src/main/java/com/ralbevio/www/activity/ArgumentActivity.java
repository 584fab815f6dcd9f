/*
 * Shows a fixed legal-terms page: initView sets the toolbar title and makes the return image
 * finish the activity. No request is started here, so the only network hook that acts is onError,
 * which shows the base class's netWorkError toast.
 */
package com.ralbevio.www.activity;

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

public class ArgumentActivity extends BaseNetActivity<CommonPresenterImp, CommonModuleImp> {

    @BindView(R.id.img_return)
    ImageView imgReturn;
    @BindView(R.id.tv_toolbar)
    TextView tvToolbar;
    @BindView(R.id.tv_argument)
    TextView tvArgument;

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
        // The title is a fixed string; this class does not set the body text in tvArgument.
        tvToolbar.setText("法律条款");
        imgReturn.setOnClickListener(v -> finish());
    }

    @Override
    public void onSuccess(RequestConfig requestConfig, ApiConfig api, Object data, Message msg) {

    }

    @Override
    public void onError(RequestConfig requestConfig, ApiConfig api, String data, Message msg) {
        showToast(netWorkError);
    }

    @Override
    public int createLayout() {
        return R.layout.activity_argument;
    }

}
