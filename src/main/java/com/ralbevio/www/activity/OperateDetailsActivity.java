/*
 * Shows one help entry as HTML in a WebView. initView reads the hid from the intent and posts it
 * to Helps/helpDet. onSuccess takes the scalar field of the returned OperateDetailsBean and loads
 * it into the WebView. Only a response with code 1 changes the screen, and onError does nothing,
 * so any other outcome leaves the WebView empty.
 */
package com.ralbevio.www.activity;

import android.os.Message;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.ralbevio.www.R;
import com.ralbevio.www.bean.OperateDetailsBean;
import com.ralbevio.www.bean.SuperBean;
import com.ralbevio.www.frame.base.BaseNetActivity;
import com.ralbevio.www.frame.config.ApiConfig;
import com.ralbevio.www.frame.config.RequestConfig;
import com.ralbevio.www.frame.imp.CommonModuleImp;
import com.ralbevio.www.frame.imp.CommonPresenterImp;
import com.ralbevio.www.utils.BaseBean;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class OperateDetailsActivity extends BaseNetActivity<CommonPresenterImp, CommonModuleImp> {


    @BindView(R.id.img_return)
    ImageView imgReturn;
    @BindView(R.id.tv_toolbar)
    TextView tvToolbar;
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
    public int createLayout() {
        return R.layout.activity_operate_details;
    }

    @Override
    public void initView() {
        tvToolbar.setText("详情指引");
        imgReturn.setOnClickListener(v -> finish());

        // The id arrives under the "goods_details" key; if that extra is missing, hid is null and
        // is still put into the request.
        String hid = getIntent().getStringExtra("goods_details");

        // Request the help details (Helps/helpDet) for the given hid
        Map<String, Object> map = new BaseBean() {

            @Override
            protected Map<String, Object> getMap() {
                Map<String, Object> stringObjectMap = new HashMap<>();
                stringObjectMap.put("hid", hid);
                return stringObjectMap;
            }
        }.toMap();

        // The parameterised token makes data arrive as an OperateDetailsBean, which the cast in
        // onSuccess relies on.
        Type type = new TypeToken<SuperBean<OperateDetailsBean>>() {
        }.getType();
        presenter.universalNode(RequestConfig.POST_DATA, ApiConfig.ONE, type, "Helps/helpDet", map);

    }


    @Override
    public void onSuccess(RequestConfig requestConfig, ApiConfig apiConfig, Object o, Message message) {
        switch (apiConfig){
            case ONE:
                SuperBean superBean = (SuperBean) o;
                // Codes other than 1 are ignored without any message to the user.
                if (superBean.code==1){
                    OperateDetailsBean data = (OperateDetailsBean) superBean.data;
                    String scalar = data.getScalar();

                    // The HTML is loaded inline with no base URL, so relative links and images in
                    // it cannot resolve.
                    webview.loadDataWithBaseURL(null, scalar, "text/html", "utf-8", null);
                }
                break;
        }
    }

    /**
     * Failures are swallowed with no toast and no retry, so the page stays blank.
     */
    @Override
    public void onError(RequestConfig requestConfig, ApiConfig apiConfig, String s, Message message) {

    }
}
