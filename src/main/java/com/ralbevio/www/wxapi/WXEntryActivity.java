/*
 * Handles WeChat's answer to a login request. onCreate and onNewIntent both hand the intent to the
 * SDK, which calls back onResp. A successful SendAuth response has its code saved in shared
 * preferences under "loginWxCode", plus a second entry under "dafsadfsadfsadfsadf". The screen
 * finishes in every case, including when nothing was stored.
 */
package com.ralbevio.www.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ralbevio.www.frame.utils.SharedPrefrenceUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat's login callback. On a granted auth it leaves the code for LoginActivity, which posts it
 * in onResume.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, WxLogin.APP_ID, false);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent, so later reads see this
        // response rather than the one that started the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp instanceof SendAuth.Resp && baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            String code = ((SendAuth.Resp) baseResp).code;
            SharedPrefrenceUtils.putObject(this, "loginWxCode", code);
            //标记微信授权已返回
            SharedPrefrenceUtils.putObject(this, "dafsadfsadfsadfsadf", "wechat");
        }
        finish();
    }
}
