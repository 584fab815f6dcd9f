/*
 * Shows one order's details and starts payment for it. The order id comes from the launching
 * intent, and initData posts it with the user's token and id to the order-info endpoint, tagged
 * ApiConfig.ONE. onSuccess then fills the labels and keeps the total for the payment popup. The
 * pay button opens a popup where the user picks WeChat or AliPay. Submitting posts the choice
 * tagged ApiConfig.TWO, and that reply is turned into a WeChat pay request. The selection flags
 * and payType are activity fields shared by every popup opened from this screen.
 */
package com.ralbevio.www.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.ralbevio.www.R;
import com.ralbevio.www.bean.OrderDetailsBean;
import com.ralbevio.www.bean.SuperBean;
import com.ralbevio.www.bean.UserBean;
import com.ralbevio.www.bean.WxPayBean;
import com.ralbevio.www.frame.base.BaseNetActivity;
import com.ralbevio.www.frame.config.ApiConfig;
import com.ralbevio.www.frame.config.RequestConfig;
import com.ralbevio.www.frame.imp.CommonModuleImp;
import com.ralbevio.www.frame.imp.CommonPresenterImp;
import com.ralbevio.www.frame.utils.GlideUtils;
import com.ralbevio.www.utils.BaseBean;
import com.ralbevio.www.wxapi.WXPayUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class OrderDetailsPayActivity extends BaseNetActivity<CommonPresenterImp, CommonModuleImp> {

    @BindView(R.id.img_return)
    ImageView imgReturn;
    @BindView(R.id.tv_toolbar)
    TextView tvToolbar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_price1)
    TextView tvPrice1;
    @BindView(R.id.tv_price2)
    TextView tvPrice2;
    @BindView(R.id.tv_serviceFee)
    TextView tvServiceFee;
    @BindView(R.id.tv_goto_pay)
    TextView tvGotoPay;
    @BindView(R.id.tv_feilv)
    TextView tvFeilv;
    /**
     * Order id from the "goods_details" intent extra; it stays null when the extra is absent, and
     * both request maps then carry a null "oid".
     */
    String oid;
    /**
     * Highlight flags for the two popup icons; each click that sets one clears the other, so at
     * most one is true at a time.
     */
    private boolean weChatIsCollect, aliPayIsCollect;
    /**
     * Value sent as "pay_type"; -1 means nothing is selected and blocks submission, otherwise it
     * holds weChat (1) or aliPay (2).
     */
    int payType = -1;
    private int wallet = 0, weChat = 1, aliPay = 2;
    /**
     * price holds the order total from the ONE response and is shown in the popup; it is null
     * until that response succeeds.
     */
    private String price, uidb, price1;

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
        tvToolbar.setText("订单详情");
        imgReturn.setOnClickListener(view -> finish());
        oid = getIntent().getStringExtra("goods_details");
    }

    /**
     * Builds the order-info parameters from oid and the stored user, so it relies on initView
     * having already read oid.
     */
    public Map initMap() {
       Map map = new BaseBean() {
            @Override
            protected Map<String, Object> getMap() {
                Map<String, Object> map = new HashMap<>();
                map.put("oid", oid);
                map.put("token", UserBean.getUserBean(OrderDetailsPayActivity.this).getToken());
                map.put("uid", UserBean.getUserBean(OrderDetailsPayActivity.this).getId());
                return map;
            }
        }.toMap();
        return map;
    }

    @Override
    public void initData() {
        super.initData();
        Map map = initMap();
        Type type = new TypeToken<SuperBean<OrderDetailsBean>>() {
        }.getType();
        // The ONE tag routes the reply to the first branch of onSuccess, where it is decoded as
        // SuperBean<OrderDetailsBean> using the type built above.
        presenter.universalNode(RequestConfig.POST_DATA, ApiConfig.ONE, type, "See_Order/orderInfo", map);
    }

    @Override
    public void initListener() {
        super.initListener();
        tvGotoPay.setOnClickListener(view -> {
            initNoNewUserPop();
        });
    }

    @Override
    public int createLayout() {
        return R.layout.activity_order_details_pay;
    }

    @Override
    public void onSuccess(RequestConfig requestConfig, ApiConfig apiConfig, Object o, Message message) {
        switch (apiConfig) {
            case ONE:
                // A code of 1 marks success; any other code leaves every label unchanged without a
                // message.
                SuperBean bean = (SuperBean) o;
                if (bean.code == 1) {
                    OrderDetailsBean data = (OrderDetailsBean) bean.data;
                    // uidb is only overwritten by a non-blank value, so a blank or null reply
                    // keeps any earlier value.
                    if (data.getUidb() != null && !TextUtils.isEmpty(data.getUidb().trim())) {
                        uidb = data.getUidb().trim();
                    }
                    price1 = data.getPrice1();
                    tvName.setText(data.getSname());
                    tvCity.setText(data.getAddress());
                    tvTime.setText(data.getCreate_time());
                    // Saved as well as shown, because the payment popup reads it later for its own
                    // total.
                    price = data.getAllPrice();
                    tvPrice.setText(price);
                    tvDistance.setText(data.getDistance());
                    tvPrice1.setText(data.getPrice1());
                    tvPrice2.setText(data.getPrice2());
                    tvServiceFee.setText(data.getServicecharge());
                    tvFeilv.setText(data.getServiceFeeRate());
                }
                break;
            case TWO:
                SuperBean superBean = (SuperBean) o;
                //吐丝
                showToast(superBean.msg);
                if (superBean.code == 1) {
                    WxPayBean data = (WxPayBean) superBean.data;
                    //调用调用微信支付未校验签名
                    new WXPayUtils.WXPayBuilder().setAppId(data.getAppid())
                            //微信分配的商家号
                            .setPartnerId(data.getPartnerid())
                            //微信返回的支付交易会话ID
                            .setPrepayId(data.getPrepayid())
                            .setPackageValue(data.getPackageX())
                            //随机字符串
                            .setNonceStr(data.getNoncestr())
                            //时间戳
                            .setTimeStamp(data.getTimestamp() + "")
                            //签名
                            .setSign(data.getSign())
                            .build()
                            .toWXPayNotSign(this);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(RequestConfig requestConfig, ApiConfig apiConfig, String s, Message message) {
        // Every failure of either request shows the same generic message, and the error text
        // passed in is ignored.
        showToast(netWorkError);
    }

    /**
     * .支付方式弹窗
     */
    private void initNoNewUserPop() {
        // A new view and popup are built on every click of the pay button, so the icons start from
        // the layout's images. The selection fields keep whatever an earlier popup left in them.
        View noNewUserView = LayoutInflater.from(this).inflate(R.layout.layout_pop_no_newuser_payment, null);
        final PopupWindow noNewUserPop = new PopupWindow(noNewUserView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ImageView imageViewClose = noNewUserView.findViewById(R.id.img_close);
        CircleImageView imageViewWeChat = noNewUserView.findViewById(R.id.img_weChat);
        CircleImageView imageViewAliPay = noNewUserView.findViewById(R.id.img_aliPay);
        TextView tvPrice = noNewUserView.findViewById(R.id.tv_price);
        TextView tvSubmit = noNewUserView.findViewById(R.id.tv_submit);
        tvPrice.setText(price);
        imageViewClose.setOnClickListener(v -> {
            noNewUserPop.dismiss();
        });

        // Toggles WeChat. For example, one tap sets payType to 1, highlights WeChat and resets the
        // AliPay icon. A second tap sets payType back to -1.
        imageViewWeChat.setOnClickListener(v -> {
            if (weChatIsCollect) {
                payType = -1;
                weChatIsCollect = false;
                GlideUtils.loadImg(this, R.mipmap.wechat, imageViewWeChat);
            } else {
                weChatIsCollect = true;
                aliPayIsCollect = false;
                payType = weChat;
                GlideUtils.loadImg(this, R.mipmap.wechat_clic, imageViewWeChat);
                GlideUtils.loadImg(this, R.mipmap.alipay, imageViewAliPay);
            }
        });
        // Mirror of the WeChat handler: selecting sets payType to 2 and resets the WeChat icon,
        // and a repeat tap clears the selection.
        imageViewAliPay.setOnClickListener(v -> {
            if (aliPayIsCollect) {
                payType = -1;
                aliPayIsCollect = false;
                GlideUtils.loadImg(this, R.mipmap.alipay, imageViewAliPay);
            } else {
                aliPayIsCollect = true;
                weChatIsCollect = false;
                payType = aliPay;
                GlideUtils.loadImg(this, R.mipmap.wechat, imageViewWeChat);
                GlideUtils.loadImg(this, R.mipmap.alipay_clic, imageViewAliPay);
            }
        });
        tvSubmit.setOnClickListener(v -> {
            if (payType == -1) {
                showToast("请选择支付方式");
            } else {
                // The popup is dismissed before the request is sent; its dismiss listener restores
                // the window alpha.
                noNewUserPop.dismiss();
                Map map = new BaseBean() {
                    @Override
                    protected Map<String, Object> getMap() {
                        Map<String, Object> map = new HashMap<>();
                        map.put("uid", UserBean.getUserBean(OrderDetailsPayActivity.this).getId());
                        map.put("token", UserBean.getUserBean(OrderDetailsPayActivity.this).getToken());
                        map.put("oid", oid);
                        map.put("pay_type", payType);
                        return map;
                    }
                }.toMap();
                Type type = new TypeToken<SuperBean<WxPayBean>>() {
                }.getType();
                // The TWO tag sends the reply to the second branch of onSuccess, where it is
                // decoded as SuperBean<WxPayBean> for any selected pay type.
                presenter.universalNode(RequestConfig.POST_DATA, ApiConfig.TWO, type, "See_Order/toPayOrder", map);
            }

        });
        // A background drawable, outside touchability and focus let a tap outside the popup or the
        // back key dismiss it.
        noNewUserPop.setBackgroundDrawable(new ColorDrawable());
        noNewUserPop.setOutsideTouchable(true);
        noNewUserPop.setFocusable(true);
        //设置屏幕透明度
        setAlpha(0.8f);
        noNewUserPop.setAnimationStyle(R.style.take_photo_anim);
        noNewUserPop.showAtLocation(tvGotoPay, Gravity.BOTTOM, 0, 0);
        //添加pop窗口关闭事件，主要是实现关闭时改变背景的透明度
        noNewUserPop.setOnDismissListener(() -> setAlpha(1f));

    }

    /**
     * 设置屏幕透明度
     */
    public void setAlpha(float alpha) {
        // The window's attribute object is changed and then written back with setAttributes, since
        // changing the copy alone does not update the window.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }
}
