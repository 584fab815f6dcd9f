/*
 * Lets the user request a withdrawal of wallet balance to one of two account kinds. The balance
 * text arrives from MyWalletActivity as the "goods_details" extra and can be copied into the
 * amount box. Tapping either the row or the icon of a kind sets withDrawType, swaps the selection
 * icons and shows that kind's name and account fields. Submitting checks the amount and the chosen
 * kind's fields, then posts uid, token, name, account, amount and withDrawType to
 * "User_Wallets/UserWithdrawCash"; the screen closes only when the reply has code 1. Touches that
 * no view handles hide the keyboard.
 */
package com.ralbevio.www.activity;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.ralbevio.www.frame.utils.GlideUtils;
import com.ralbevio.www.utils.BaseBean;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class MyWalletWithDrawActivity extends BaseNetActivity<CommonPresenterImp, CommonModuleImp> {
    @BindView(R.id.img_return)
    ImageView imgReturn;
    @BindView(R.id.tv_toolbar)
    TextView tvToolbar;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.tv_withDraw)
    TextView tvWithDraw;
    @BindView(R.id.tv_withDrawMoney)
    TextView tvWithDrawMoney;
    @BindView(R.id.tv_allWithDraw)
    TextView tvAllWithDraw;
    @BindView(R.id.rb_aliPay)
    ImageView rbAliPay;
    @BindView(R.id.ll_aliPay)
    LinearLayout llAliPay;
    @BindView(R.id.rb_yinHangPay)
    ImageView rbYinHangPay;
    @BindView(R.id.ll_yinHangPay)
    LinearLayout llYinHangPay;
    @BindView(R.id.et_userName)
    EditText etUserName;
    @BindView(R.id.et_aliAccount)
    EditText etAliAccount;
    @BindView(R.id.ll_zhiFuBao)
    LinearLayout llZhiFuBao;
    @BindView(R.id.et_userName1)
    EditText etUserName1;
    @BindView(R.id.et_yinHangAccount)
    EditText etYinHangAccount;
    @BindView(R.id.ll_yinHangKa)
    LinearLayout llYinHangKa;
    /**
     * Selected account kind, sent as withdraw_way: 2 for the llAliPay/llZhiFuBao fields and 1 for
     * the llYinHangPay/llYinHangKa fields. It starts at 2.
     */
    int withDrawType = 2;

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
        tvToolbar.setText("余额提现");
        // Held as text exactly as MyWalletActivity displayed it; it is not parsed here.
        String money = getIntent().getStringExtra("goods_details");
        tvWithDrawMoney.setText(money);
        imgReturn.setOnClickListener(v -> finish());
        // Copies the full balance text into the amount box; on submit it is still checked like
        // typed input.
        tvAllWithDraw.setOnClickListener(v -> {
            etMoney.setText(money);
        });
    }

    @Override
    public void initListener() {
        super.initListener();
        // The row and its icon set the same state, so a tap on either one selects the kind.
        llAliPay.setOnClickListener(v -> {
            withDrawType = 2;
            GlideUtils.loadImg(this, R.mipmap.common_sel_icon, rbAliPay);
            GlideUtils.loadImg(this, R.mipmap.common_nor_icon, rbYinHangPay);
            llZhiFuBao.setVisibility(View.VISIBLE);
            // INVISIBLE keeps the hidden panel's space in the layout, unlike GONE.
            llYinHangKa.setVisibility(View.INVISIBLE);
        });
        rbAliPay.setOnClickListener(v -> {
            withDrawType = 2;
            GlideUtils.loadImg(this, R.mipmap.common_sel_icon, rbAliPay);
            GlideUtils.loadImg(this, R.mipmap.common_nor_icon, rbYinHangPay);
            llZhiFuBao.setVisibility(View.VISIBLE);
            llYinHangKa.setVisibility(View.INVISIBLE);
        });
        llYinHangPay.setOnClickListener(v -> {
            withDrawType = 1;
            GlideUtils.loadImg(this, R.mipmap.common_sel_icon, rbYinHangPay);
            GlideUtils.loadImg(this, R.mipmap.common_nor_icon, rbAliPay);
            llZhiFuBao.setVisibility(View.INVISIBLE);
            llYinHangKa.setVisibility(View.VISIBLE);
        });
        rbYinHangPay.setOnClickListener(v -> {
            withDrawType = 1;
            GlideUtils.loadImg(this, R.mipmap.common_sel_icon, rbYinHangPay);
            GlideUtils.loadImg(this, R.mipmap.common_nor_icon, rbAliPay);
            llZhiFuBao.setVisibility(View.INVISIBLE);
            llYinHangKa.setVisibility(View.VISIBLE);
        });
        tvWithDraw.setOnClickListener(v -> {
            // The amount must be non-blank, and text that is not a number, such as ".", or that
            // parses to zero, such as "0" or "0.00", is refused.
            if (etMoney.getText() != null && !TextUtils.isEmpty(etMoney.getText().toString().trim())) {
                String money = etMoney.getText().toString().trim();
                try {
                    if (Double.valueOf(money) == 0) {
                        showToast("请输入有效1提现金额");
                        return;
                    }
                } catch (NumberFormatException e) {
                    showToast("请输入有效1提现金额");
                    return;
                }
                // All four fields are read, but only the pair for the current withDrawType is
                // checked and sent; the text in the other pair is ignored.
                final String name = etUserName.getText().toString().trim();
                final String name1 = etUserName1.getText().toString().trim();
                final String account = etAliAccount.getText().toString().trim();
                final String yinhang = etYinHangAccount.getText().toString().trim();
                String memoryName = null;
                String accountName = null;
                if (withDrawType == 1) {
                    if (TextUtils.isEmpty(money) || TextUtils.isEmpty(name1) || TextUtils.isEmpty(yinhang)) {
                        showToast("请将信息填写完整");
                        return;
                    }
                    memoryName = name1;
                    accountName = yinhang;
                } else if (withDrawType == 2) {
                    if (TextUtils.isEmpty(money) || TextUtils.isEmpty(name) || TextUtils.isEmpty(account)) {
                        showToast("请将信息填写完整");
                        return;
                    }
                    memoryName = name;
                    accountName = account;
                }
                // Copied into final locals so the anonymous BaseBean below can capture them.
                final String finalName = memoryName;
                final String finalAccount = accountName;
                Map<String, Object> map = new BaseBean() {
                    @Override
                    protected Map<String, Object> getMap() {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("uid", UserBean.getUserBean(MyWalletWithDrawActivity.this).getId());
                        map.put("token", UserBean.getUserBean(MyWalletWithDrawActivity.this).getToken());
                        map.put("name", finalName);
                        map.put("account", finalAccount);
                        // The amount is sent as the trimmed string, for example "12.50", not as
                        // the parsed number.
                        map.put("withdraw_fee", money);
                        map.put("withdraw_way", withDrawType);
                        return map;
                    }
                }.toMap();
                // A raw SuperBean is enough here, since only code and msg are read from the reply.
                Type type = new TypeToken<SuperBean>() {
                }.getType();
                // This call passes the type, path and map as separate arguments, not the
                // Message-and-array form used in MyWalletActivity. No Message tag is needed
                // because onSuccess branches only on apiConfig.
                presenter.universalNode(RequestConfig.POST_DATA, ApiConfig.ONE, type, "User_Wallets/UserWithdrawCash", map);
            } else {
                showToast("请输入提现金额");
            }
        });
    }

    @Override
    public void onSuccess(RequestConfig requestConfig, ApiConfig apiConfig, Object data, Message message) {
        switch (apiConfig) {
            case ONE:
                SuperBean superBean = (SuperBean) data;
                // The server message is shown for both success and failure codes.
                showToast(superBean.msg);
                if (superBean.code == 1) {
                    finish();
                }
                break;
        }
    }

    @Override
    public void onError(RequestConfig requestConfig, ApiConfig apiConfig, String error, Message message) {
        // Shows the generic network error text; the filled form stays as it was, so the user can
        // retry.
        showToast(netWorkError);
    }

    /**
     * Clears focus from all five edit fields and hides the soft keyboard against each field's
     * window token.
     */
    public void CloseKeyBoard() {
        etMoney.clearFocus();
        etUserName.clearFocus();
        etUserName1.clearFocus();
        etAliAccount.clearFocus();
        etYinHangAccount.clearFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etMoney.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(etUserName.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(etUserName1.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(etAliAccount.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(etYinHangAccount.getWindowToken(), 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        CloseKeyBoard();
        return super.onTouchEvent(event);
    }

    @Override
    public int createLayout() {
        return R.layout.activity_my_wallet_withdraw;
    }
}
