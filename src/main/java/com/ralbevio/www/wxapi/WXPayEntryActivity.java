/*
 * Handles WeChat's payment result. Each incoming intent goes to the SDK, as in the login entry.
 * For a pay-type response, onResp shows one of three toasts: success, user cancel, or any other
 * error code. The screen then finishes in every case, so responses of other types close it without
 * a message.
 */
package com.ralbevio.www.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ralbevio.www.frame.utils.ToastUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat's payment callback: shows how the payment ended and closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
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
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only COMMAND_PAY_BY_WX responses get a toast. For example, errCode ERR_USER_CANCEL gives
        // 支付已取消, and any code besides OK and cancel falls through to 支付失败.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                ToastUtils.show(this, "支付成功");
            } else if (baseResp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                ToastUtils.show(this, "支付已取消");
            } else {
                ToastUtils.show(this, "支付失败");
            }
        }
        finish();
    }
}
