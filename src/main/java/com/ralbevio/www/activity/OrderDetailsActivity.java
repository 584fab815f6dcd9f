/*
 * Shows one order whose id arrives as the "goods_details" intent extra. It reloads the order from
 * "See_Order/orderInfo" on every onResume and fills the bound views in onSuccess under
 * ApiConfig.ONE, and the response decides which sections are made visible. Tapping an add-on order
 * row opens a bottom payment popup; it keeps the chosen method in payType and posts
 * "See_Order/toPayAddOrder" for the add-on at payPosition. A successful reply, tagged
 * ApiConfig.TWO, is passed to WXPayUtils. A second popup calls the number shown in tvCphone, and
 * both popups dim the window through setAlpha until they are dismissed.
 */
package com.ralbevio.www.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.ralbevio.www.R;
import com.ralbevio.www.adapter.AddServiceRvAdapter;
import com.ralbevio.www.adapter.OrderImgsRvAdapter;
import com.ralbevio.www.bean.AddOrdersBean;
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
import java.util.List;
import java.util.Map;

/**
 * Every request goes through the presenter built from the pair below, and each reply comes back to
 * onSuccess or onError tagged with the ApiConfig passed when it was sent.
 */
public class OrderDetailsActivity extends BaseNetActivity<CommonPresenterImp, CommonModuleImp> {
    @BindView(R.id.img_return)
    ImageView imgReturn;
    @BindView(R.id.tv_toolbar)
    TextView tvToolbar;
    @BindView(R.id.tv_mername)
    TextView tvMername;
    @BindView(R.id.tv_sname)
    TextView tvSname;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_create_timev)
    TextView tvCreateTimev;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_price1)
    TextView tvPrice1;
    @BindView(R.id.tv_price2)
    TextView tvPrice2;
    @BindView(R.id.tv_servicecharge)
    TextView tvServicecharge;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_cname)
    TextView tvCname;
    @BindView(R.id.tv_cphone)
    TextView tvCphone;
    @BindView(R.id.tv_to_phone)
    TextView tvToPhone;
    @BindView(R.id.cl_daiKanRenXinXi)
    ConstraintLayout clDaiKanRenXinXi;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.cl_daikanpaitu)
    ConstraintLayout clDaikanpaitu;
    @BindView(R.id.et_remark)
    TextView etRemark;
    @BindView(R.id.tv_is_satisfaction)
    TextView tvIsSatisfaction;
    @BindView(R.id.cl_daikanbeizhu)
    ConstraintLayout clDaikanbeizhu;
    @BindView(R.id.cl_jiagemingxi)
    ConstraintLayout clJiaGeMingXi;
    @BindView(R.id.recyclerView_addService)
    RecyclerView recyclerViewAddService;
    @BindView(R.id.tv_addService)
    TextView tvAddService;
    /**
     * Order id read in initView; it is sent as "oid" with the detail request and forwarded to
     * RobServiceActivity.
     */
    private String oid;
    private OrderImgsRvAdapter orderImgsRvAdapter;
    /**
     * Holds the add-on orders; the payment popup reads price and id from getAddOrders() at
     * payPosition, so rows exist only after a detail reply has loaded them.
     */
    AddServiceRvAdapter addServiceRvAdapter;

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
        return R.layout.activity_order_details;
    }

    @Override
    public void initView() {
        // If the extra is absent, oid stays null and is put into the request map as null.
        oid = getIntent().getStringExtra("goods_details");
        // Order photos are laid out three per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerViewAddService.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is turned off on both lists so they do not take part in nested
        // scrolling and move with the page that contains them.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerViewAddService.setNestedScrollingEnabled(false);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        ((SimpleItemAnimator) recyclerViewAddService.getItemAnimator()).setSupportsChangeAnimations(false);
        orderImgsRvAdapter = new OrderImgsRvAdapter(this);
        recyclerView.setAdapter(orderImgsRvAdapter);
        addServiceRvAdapter = new AddServiceRvAdapter(this);
        recyclerViewAddService.setAdapter(addServiceRvAdapter);
    }

    @Override
    protected void onResume() {
        // The request is sent here rather than in initView, so returning from RobServiceActivity
        // or from payment shows fresh data.
        super.onResume();
        Map map = initMap();
        // The TypeToken captures the full nested generic type so the reply parses into
        // AddOrdersBean rows; the cast in onSuccess case ONE must name the same type.
        Type type = new TypeToken<SuperBean<OrderDetailsBean<AddOrdersBean>>>() {
        }.getType();
        presenter.universalNode(RequestConfig.POST_DATA, ApiConfig.ONE, type, "See_Order/orderInfo", map);
    }

    @Override
    public void initData() {
        super.initData();
    }

    /**
     * The token and user id are read from UserBean on each call, and the map returned by getMap is
     * passed through BaseBean.toMap before it is sent.
     */
    public Map initMap() {
        Map<String, Object> map = new BaseBean() {
            @Override
            protected Map<String, Object> getMap() {
                Map<String, Object> map = new HashMap<>();
                map.put("oid", oid);
                map.put("token", UserBean.getUserBean(OrderDetailsActivity.this).getToken());
                map.put("uid", UserBean.getUserBean(OrderDetailsActivity.this).getId());
                return map;
            }
        }.toMap();
        return map;
    }

    @Override
    public void onSuccess(RequestConfig requestConfig, ApiConfig apiConfig, Object o, Message message) {
        switch (apiConfig) {
            case ONE:
                SuperBean<OrderDetailsBean<AddOrdersBean>> orderInfo = (SuperBean<OrderDetailsBean<AddOrdersBean>>) o;
                // Code 1 fills the page, and code 99 shows the message and goes to login; any
                // other code leaves the views as they were.
                if (orderInfo.code == 1) {
                    OrderDetailsBean orderDetailsBean = orderInfo.data;
                    int type = orderDetailsBean.getType();
                    // A null or whitespace-only merchant name shows "--"; the text fields below
                    // are set straight from the bean.
                    if (orderDetailsBean.getMername() != null && !TextUtils.isEmpty(orderDetailsBean.getMername().trim())) {
                        tvMername.setText(orderDetailsBean.getMername());
                    } else {
                        tvMername.setText("--");
                    }
                    tvOrderNo.setText(orderDetailsBean.getOrder_no());
                    tvSname.setText(orderDetailsBean.getSname());
                    tvAddress.setText(orderDetailsBean.getAddress());
                    tvCreateTimev.setText(orderDetailsBean.getCreate_time());
                    tvDistance.setText(orderDetailsBean.getDistance());
                    tvPrice1.setText(orderDetailsBean.getPrice1());
                    tvPrice2.setText(orderDetailsBean.getPrice2());
                    tvServicecharge.setText(orderDetailsBean.getServicecharge());
                    tvAmount.setText(orderDetailsBean.getAllPrice());
                    int status = orderDetailsBean.getStatus();
                    // The contact section shows when cname is non-empty or cphone is non-blank:
                    // cname "" with cphone "  " leaves it at its layout default. Sections are only
                    // made visible here, so one shown by an earlier reload stays shown.
                    if (!TextUtils.isEmpty(orderDetailsBean.getCname()) || (orderDetailsBean.getCphone() != null && !TextUtils.isEmpty(orderDetailsBean.getCphone().trim()))) {
                        clDaiKanRenXinXi.setVisibility(View.VISIBLE);
                        if (orderDetailsBean.getCname() != null && !TextUtils.isEmpty(orderDetailsBean.getCname())) {
                            tvCname.setText(orderDetailsBean.getCname());
                        }
                        if (orderDetailsBean.getCphone() != null && !TextUtils.isEmpty(orderDetailsBean.getCphone())) {
                            tvCphone.setText(orderDetailsBean.getCphone());
                        }
                    }

                    // The photo section appears only when at least one image is returned.
                    if (orderDetailsBean.getImgs() != null && orderDetailsBean.getImgs().size() > 0) {
                        clDaikanpaitu.setVisibility(View.VISIBLE);
                        orderImgsRvAdapter.initData(orderDetailsBean.getImgs());
                    }

                    // The satisfaction text is set only together with a non-empty remark.
                    if (orderDetailsBean.getRemark() != null && !TextUtils.isEmpty(orderDetailsBean.getRemark())) {
                        clDaikanbeizhu.setVisibility(View.VISIBLE);
                        String remark = orderDetailsBean.getRemark();
                        etRemark.setText(remark);
                        tvIsSatisfaction.setText(orderDetailsBean.getIs_satisfaction());
                    }

                    // Only type 2 with status 2 shows the add-service button instead of the price
                    // breakdown; for example, type 2 with status 3 shows the breakdown and hides
                    // the button.
                    if (type==2&&status == 2) {
                        tvAddService.setVisibility(View.VISIBLE);//去加价
                        clJiaGeMingXi.setVisibility(View.GONE);
                    } else {
                        clJiaGeMingXi.setVisibility(View.VISIBLE);
                        tvAddService.setVisibility(View.GONE);
                    }

                    // setType is called before initData so the adapter knows the order type when
                    // it binds the new rows.
                    if(orderDetailsBean.getAddOrders()!=null&&orderDetailsBean.getAddOrders().size()>0){
                        recyclerViewAddService.setVisibility(View.VISIBLE);
                        List addOrders = orderDetailsBean.getAddOrders();
                        addServiceRvAdapter.setType(type);
                        addServiceRvAdapter.initData(addOrders);
                    }

                } else if (orderInfo.code == 99) {
                    showToast(orderInfo.msg);
                    intoLoginActivity();
                }
                break;
            case TWO:
                // The reply's message is shown whatever its code; the payment is only started on
                // code 1.
                SuperBean<WxPayBean> orderPayBean = (SuperBean<WxPayBean>) o;
                showToast(orderPayBean.msg);
                if (orderPayBean.code == 1) {
                    // Each field of the reply goes into the builder unchanged, except the
                    // timestamp, which is turned into a string by concatenating it with "".
                    WxPayBean data = orderPayBean.data;
                    //微信支付
                    WXPayUtils.WXPayBuilder builder = new WXPayUtils.WXPayBuilder()
                            .setAppId(data.getAppid()).setPartnerId(data.getPartnerid()).setPrepayId(data.getPrepayid())
                            .setPackageValue(data.getPackageX()).setNonceStr(data.getNoncestr()).setTimeStamp(data.getTimestamp() + "")
                            .setSign(data.getSign());
                    // 注意此处是未签名版
                    builder.build().toWXPayNotSign(this);
                }
                break;
        }
    }

    @Override
    public void onError(RequestConfig requestConfig, ApiConfig apiConfig, String s, Message message) {
        // Every failure, for either request, shows the same netWorkError text; the message passed
        // in as s is not shown.
        showToast(netWorkError);
    }

    @Override
    public void initListener() {
        super.initListener();
        imgReturn.setOnClickListener(view -> finish());
        tvToPhone.setOnClickListener(view -> initPhonePopupWindow());
        // The tapped row index is stored first, because the popup reads it both when it opens and
        // again when it submits.
        addServiceRvAdapter.setOnTextClickListener(position -> {
            payPosition = position;
            initNoNewUserPop();
        });
    }

    /**
     * Index into addServiceRvAdapter.getAddOrders(); it is set by a row tap just before
     * initNoNewUserPop runs.
     */
    int payPosition;

    @OnClick(R.id.tv_addService)
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_addService) {
            Intent intent = new Intent(this, RobServiceActivity.class);
            intent.putExtra("goods_details", oid);
            intent.putExtra("is_Type", "0");
            startActivity(intent);
        }
    }

    /**
     * The number in the popup is copied from tvCphone when the popup opens; the call button checks
     * tvCphone again when it is tapped.
     */
    private void initPhonePopupWindow() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_pop_call_phone, null);
        PopupWindow window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView callPhoneView = view.findViewById(R.id.tv_callPhone);
        TextView phoneView = view.findViewById(R.id.tv_phone);
        phoneView.setText(tvCphone.getText().toString());
        callPhoneView.setOnClickListener(v -> {
            if (TextUtils.isEmpty(tvCphone.getText().toString().trim())) {
                showToast("该用户暂无手机号");
                return;
            }
            // 拨打电话的动作，传递电话并启动隐式intent
            String phone = tvCphone.getText().toString();
            // ACTION_CALL places the call straight away instead of opening the dialer, and it
            // needs the CALL_PHONE permission: without it, ask for it, and the user taps again.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 1);
                return;
            }
            Intent dialIntent = new Intent(Intent.ACTION_CALL);
            dialIntent.setData(Uri.parse("tel:" + phone));
            startActivity(dialIntent);
        });
        // A background drawable together with outside touchability lets a tap outside the popup
        // dismiss it.
        window.setBackgroundDrawable(new ColorDrawable());
        window.setOutsideTouchable(true);
        // The window is dimmed to 0.8 while the popup is shown, and the dismiss listener restores
        // it to 1.
        setAlpha(0.8f);
        window.showAtLocation(tvToPhone, Gravity.BOTTOM, 0, 0);
        window.setOnDismissListener(() -> setAlpha(1));
    }

    private void initNoNewUserPop() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_pop_no_newuser_payment, null);
        PopupWindow window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ImageView closeImg = view.findViewById(R.id.img_close);
        CircleImageView weChatImg = view.findViewById(R.id.img_weChat);
        CircleImageView aliPayImg = view.findViewById(R.id.img_aliPay);
        TextView priceView = view.findViewById(R.id.tv_price);
        // Price of the add-on at payPosition, turned into text by concatenating it with "".
        priceView.setText("" + addServiceRvAdapter.getAddOrders().get(payPosition).getAllPrice());
        TextView submitView = view.findViewById(R.id.tv_submit);
        closeImg.setOnClickListener(v -> window.dismiss());
        // Tapping a selected icon clears the choice to -1; tapping an unselected one selects it
        // and resets the other icon and flag. For example, WeChat sets payType 1, AliPay then sets
        // 2 and resets WeChat, and AliPay again sets -1.
        weChatImg.setOnClickListener(v -> {
            if (weChatIsCollect) {
                payType = -1;
                weChatIsCollect = false;
                GlideUtils.loadImg(this, R.mipmap.wechat, weChatImg);
            } else {
                weChatIsCollect = true;
                aliPayIsCollect = false;
                payType = weChat;//微信支付
                GlideUtils.loadImg(this, R.mipmap.wechat_clic, weChatImg);
                GlideUtils.loadImg(this, R.mipmap.alipay, aliPayImg);
            }
        });
        aliPayImg.setOnClickListener(v -> {
            if (aliPayIsCollect) {
                payType = -1;
                aliPayIsCollect = false;
                GlideUtils.loadImg(this, R.mipmap.alipay, aliPayImg);
            } else {
                aliPayIsCollect = true;
                weChatIsCollect = false;
                payType = aliPay;//支付宝
                GlideUtils.loadImg(this, R.mipmap.wechat, weChatImg);
                GlideUtils.loadImg(this, R.mipmap.alipay_clic, aliPayImg);
            }
        });
        submitView.setOnClickListener(v -> {
            // Submitting without a selected method only shows a toast and keeps the popup open.
            if (payType == -1) {
                showToast("请选择支付方式");
                return;
            }
            /**
             * 付款
             * Api:See_Order/toPayAddOrder
             * 参数:uid(用户id),aoid(加价订单id),pay_type(支付类型:1微信 2支付宝),token(token)
             * payType  支付类型
             */
            window.dismiss();
            // The body carries the selected add-on's id as "aoid" and payType as "pay_type" (1 or
            // 2, matching weChat and aliPay).
            Map<String, Object> map = new BaseBean() {
                @Override
                protected Map<String, Object> getMap() {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("uid", UserBean.getUserBean(OrderDetailsActivity.this).getId());
                    params.put("token", UserBean.getUserBean(OrderDetailsActivity.this).getToken());
                    params.put("aoid", addServiceRvAdapter.getAddOrders().get(payPosition).getId());
                    params.put("pay_type", payType);
                    return params;
                }
            }.toMap();
            Type type = new TypeToken<SuperBean<WxPayBean>>() {
            }.getType();
            // The reply is tagged ApiConfig.TWO so onSuccess starts the payment from it.
            presenter.universalNode(RequestConfig.POST_DATA, ApiConfig.TWO, type, "See_Order/toPayAddOrder", map);
        });
        window.setBackgroundDrawable(new ColorDrawable());
        window.setOutsideTouchable(true);
        // The popup is focusable so it receives touches and the back key while it is shown.
        window.setFocusable(true);
        setAlpha(0.8f);
        window.setAnimationStyle(R.style.take_photo_anim);
        window.showAtLocation(recyclerView, Gravity.BOTTOM, 0, 0);
        window.setOnDismissListener(() -> setAlpha(1));
    }

    //用于支付的变量
    private boolean weChatIsCollect;//微信支付方式是否选中
    /**
     * The two flags and payType are fields, so they keep their values from an earlier popup into
     * the next one.
     */
    private boolean aliPayIsCollect;//支付宝支付方式是否选中
    /**
     * -1 means no method is chosen, and submit refuses it; a tap sets it to weChat or aliPay.
     */
    int payType = -1;//支付类型 初始-1无类型
    private int wallet = 0;//钱包支付
    private int weChat = 1;//微信支付
    private int aliPay = 2;//支付宝支付

    /**
     * @param alpha 设置背景变暗
     */
    public void setAlpha(float alpha) {
        // Changes the alpha of the whole activity window: 0.8 while a popup is open and 1 to
        // restore it.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = alpha;
        getWindow().setAttributes(layoutParams);
    }
}
