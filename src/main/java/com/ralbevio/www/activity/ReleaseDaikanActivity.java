/*
 * Displays an HTML message that arrives in the starting Intent. Two controls are bound: one closes
 * the screen and the other opens RequestProfessionActivity. The screen builds a presenter and
 * module like other network screens but sends no request of its own, so onSuccess has nothing to
 * handle.
 */
package com.ralbevio.www.activity;

import android.content.Intent;
import android.os.Message;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ralbevio.www.R;
import com.ralbevio.www.frame.base.BaseNetActivity;
import com.ralbevio.www.frame.config.ApiConfig;
import com.ralbevio.www.frame.config.RequestConfig;
import com.ralbevio.www.frame.imp.CommonModuleImp;
import com.ralbevio.www.frame.imp.CommonPresenterImp;

public class ReleaseDaikanActivity extends BaseNetActivity<CommonPresenterImp, CommonModuleImp> {

    @BindView(R.id.img_finish)
    ImageView imgFinish;
    @BindView(R.id.tv_goto_request)
    TextView tvGotoRequest;
    @BindView(R.id.webview)
    WebView webview;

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
        // The HTML comes from the "msg" extra that the starting Intent must carry. With a null
        // base URL, relative links inside the markup have no page to resolve against.
        String html = getIntent().getStringExtra("msg");
        webview.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    @Override
    public void onSuccess(RequestConfig requestConfig, ApiConfig apiConfig, Object object, Message message) {
    }

    @Override
    public void onError(RequestConfig requestConfig, ApiConfig apiConfig, String s, Message message) {
        // Any network failure shows the shared netWorkError text, whatever the request or error
        // string.
        showToast(netWorkError);

    }

    @Override
    public void initListener() {
        // The base setup runs first, and then the click handlers are attached to the views bound
        // for this screen.
        super.initListener();
        imgFinish.setOnClickListener(view -> finish());
        tvGotoRequest.setOnClickListener(view -> {
            startActivity(new Intent(this,RequestProfessionActivity.class));
        });
    }


    @Override
    public int createLayout() {
        return R.layout.activity_release_daikan;
    }

}
