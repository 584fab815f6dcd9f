package com.ralbevio.www.wxapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信登录. initWx registers the app once at start-up; longWx asks WeChat for an auth code, which
 * comes back in WXEntryActivity.
 */
public class WxLogin {
    /**
     * Placeholder: the real id is the one of the app's WeChat open-platform registration.
     */
    public static final String APP_ID = "wx0000000000000000";

    public static IWXAPI api;

    public static void initWx(Context context) {
        api = WXAPIFactory.createWXAPI(context, APP_ID, true);
        api.registerApp(APP_ID);
    }

    public static void longWx() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_login";
        api.sendReq(req);
    }
}
