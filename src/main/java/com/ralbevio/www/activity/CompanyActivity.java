/*
 * Shows one agreement-style document chosen by the keyName intent extra. initView posts that key
 * to Login/selAgreement. onSuccess renders the returned HTML in the WebView and uses the returned
 * name as the toolbar title. Responses are matched by the ApiConfig.ONE tag given with the
 * request.
 */
package com.ralbevio.www.activity;

import android.os.Message;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.ralbevio.www.R;
import com.ralbevio.www.bean.ComPanyBean;
import com.ralbevio.www.bean.SuperBean;
import com.ralbevio.www.frame.base.BaseNetActivity;
import com.ralbevio.www.frame.config.ApiConfig;
import com.ralbevio.www.frame.config.RequestConfig;
import com.ralbevio.www.frame.imp.CommonModuleImp;
import com.ralbevio.www.frame.imp.CommonPresenterImp;

import java.lang.reflect.Type;
import java.util.HashMap;

public class CompanyActivity extends BaseNetActivity<CommonPresenterImp, CommonModuleImp> {

    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.img_return)
    ImageView imgReturn;
    @BindView(R.id.tv_toolbar)
    TextView tvToolbar;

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
        imgReturn.setOnClickListener(v -> finish());
        // A missing extra gives null, which is still put into the map as the key's value.
        String key = getIntent().getStringExtra("keyName");
        HashMap map = new HashMap<>();
        map.put("keyName", key);
        // The anonymous TypeToken subclass keeps the generic SuperBean<ComPanyBean> type so the
        // response can be parsed into it.
        Type type = new TypeToken<SuperBean<ComPanyBean>>() {
        }.getType();
        presenter.universalNode(RequestConfig.POST_DATA, ApiConfig.ONE, type, "Login/selAgreement", map);

    }

    @Override
    public void onSuccess(RequestConfig requestConfig, ApiConfig api, Object data, Message msg) {
        switch (api) {
            case ONE:
                SuperBean<ComPanyBean> bean = (SuperBean<ComPanyBean>) data;
                // Only code 1 counts as success; any other code passes bean.msg to e and leaves
                // the page unchanged.
                if (bean.code == 1) {
                    String content = bean.data.getContent();
                    // A null base URL loads the content as a standalone HTML string in UTF-8.
                    webview.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
                    String name = bean.data.getName();
                    tvToolbar.setText(name);
                } else {
                    e(bean.msg);
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onError(RequestConfig requestConfig, ApiConfig api, String data, Message msg) {
        showToast(netWorkError);
    }

    @Override
    public int createLayout() {
        return R.layout.activity_company;
    }

}
