/*
 * A form for adding an extra amount and a remark to an existing order. initView reads the order id
 * and type from the launching intent. The submit tap checks that both fields are filled, then
 * posts them with the stored user's id and token to "Order/addOrder", tagged ApiConfig.ONE.
 * onSuccess closes the screen on code 1, or shows the message and opens login on code 99. Any
 * request failure shows the shared network-error toast, and touches that no view consumes hide the
 * keyboard.
 */
package com.ralbevio.www.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.ralbevio.www.R;
import com.ralbevio.www.bean.SuperBean;
import com.ralbevio.www.bean.UserBean;
import com.ralbevio.www.frame.base.BaseNetActivity;
import com.ralbevio.www.frame.config.ApiConfig;
import com.ralbevio.www.frame.config.RequestConfig;
import com.ralbevio.www.frame.imp.CommonModuleImp;
import com.ralbevio.www.frame.imp.CommonPresenterImp;
import com.ralbevio.www.utils.BaseBean;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class RobServiceActivity extends BaseNetActivity<CommonPresenterImp, CommonModuleImp> {
    @BindView(R.id.img_return)
    ImageView imgReturn;
    @BindView(R.id.tv_toolbar)
    TextView tvToolbar;
    /**
     * Filled from the "goods_details" intent extra and sent unchanged as order_id; it is null if
     * the extra is absent.
     */
    String oid;
    /**
     * Read from the price field at the moment of the tap, not as the user types.
     */
    String price;
    String desc;
    /**
     * Filled from the "is_Type" extra and passed through as the request's type field.
     */
    String type;
    @BindView(R.id.et_price)
    EditText etPrice;
    @BindView(R.id.et_desc)
    EditText etDesc;
    @BindView(R.id.tv_gotoRob)
    TextView tvGotoRob;

    @Override
    public CommonPresenterImp createPresenter() {
        return new CommonPresenterImp();
    }

    @Override
    public CommonModuleImp createModule() {
        return new CommonModuleImp();
    }

    @Override
    public void onSuccess(RequestConfig requestConfig, ApiConfig apiConfig, Object data, Message msg) {
        switch (apiConfig) {
            case ONE:
                SuperBean superBean = (SuperBean) data;
                // Code 1 means the amount was accepted, so the form closes; codes other than 1 and
                // 99 leave the form open with no message.
                if (superBean.code == 1) {
                    finish();
                } else if (superBean.code == 99) {
                    showToast(superBean.msg);
                    intoLoginActivity();
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        oid = intent.getStringExtra("goods_details");
        type = intent.getStringExtra("is_Type");
        tvToolbar.setText("追加订单");
    }

    @Override
    public void onError(RequestConfig requestConfig, ApiConfig apiConfig, String msg, Message message) {
        showToast(netWorkError);
    }

    @Override
    public int createLayout() {
        return R.layout.activity_rob_service;
    }

    @Override
    public void initListener() {
        super.initListener();
        imgReturn.setOnClickListener(v -> {
            finish();
        });
        tvGotoRob.setOnClickListener(v -> {
            // Only emptiness is checked, so any non-empty text, such as "0", is sent as the amount
            // string.
            price = etPrice.getText().toString();
            desc = etDesc.getText().toString();
            if (TextUtils.isEmpty(price)) {
                showToast("请输入追加价格");
                return;
            }
            if (TextUtils.isEmpty(desc)) {
                showToast("请输入追加备注");
                return;
            }
            // The request fields come from overriding getMap; the map that is posted is whatever
            // toMap returns.
            BaseBean requester = new BaseBean() {
                @Override
                protected Map<String, Object> getMap() {
                    HashMap<String, Object> map = new HashMap<>();
                    // The user id and token are read from the stored user each time a request is
                    // built, so a fresh login is picked up.
                    map.put("uid", UserBean.getUserBean(RobServiceActivity.this).getId());
                    map.put("token", UserBean.getUserBean(RobServiceActivity.this).getToken());
                    map.put("order_id", oid);
                    map.put("amount", price);
                    map.put("remark", desc);
                    map.put("type",type);
                    return map;
                }
            };
            Map<String, Object> map = requester.toMap();
            // The TypeToken tells the presenter to parse the reply as SuperBean, which is the type
            // onSuccess casts to.
            Type replyType = new TypeToken<SuperBean>() {
            }.getType();
            // The ApiConfig.ONE tag is what routes this reply to case ONE in onSuccess.
            presenter.universalNode(RequestConfig.POST_DATA, ApiConfig.ONE, replyType, "Order/addOrder", map);

        });

    }

    /**
     * 关闭键盘
     */
    public void CloseKeyBoard() {
        // Both fields lose focus, so no cursor stays active once the keyboard is gone.
        etDesc.clearFocus();
        etPrice.clearFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context
                .INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etDesc.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(etPrice.getWindowToken(), 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        CloseKeyBoard();
        return super.onTouchEvent(event);
    }
}
