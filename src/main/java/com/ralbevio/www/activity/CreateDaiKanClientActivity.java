/*
 * Lets a client request a viewing of a listing: it reads the current location and the listing's
 * address, fetches a price quote, shows the breakdown and then submits a paid or free order.
 * onResume fills the initiator fields from the application's location data and the taker fields
 * from the intent, then posts the quote as ApiConfig.ONE. onSuccess stores the quote values in
 * fields that gotoCreateDaikan (TWO, then WeChat payment) or gotoCreateFreeDaikan (THREE) send
 * back. Submitting therefore needs a quote first, and is_new chooses the popup.
 */
package com.ralbevio.www.activity;

import android.content.Intent;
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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.ralbevio.www.OverAppLocation;
import com.ralbevio.www.R;
import com.ralbevio.www.bean.AllLocationBean;
import com.ralbevio.www.bean.ComputePriceBean;
import com.ralbevio.www.bean.QuoteDetailsBean;
import com.ralbevio.www.bean.ShangpinDetailsBean;
import com.ralbevio.www.bean.SuperBean;
import com.ralbevio.www.bean.UserBean;
import com.ralbevio.www.bean.WxPayBean;
import com.ralbevio.www.frame.base.BaseNetActivity;
import com.ralbevio.www.frame.config.ApiConfig;
import com.ralbevio.www.frame.config.RequestConfig;
import com.ralbevio.www.frame.imp.CommonModuleImp;
import com.ralbevio.www.frame.imp.CommonPresenterImp;
import com.ralbevio.www.frame.utils.GlideUtils;
import com.ralbevio.www.gps.GpsLocation;
import com.ralbevio.www.utils.BaseBean;
import com.ralbevio.www.wxapi.WXPayUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 创建代看 -- 我是委托人
 * */
public class CreateDaiKanClientActivity extends BaseNetActivity<CommonPresenterImp, CommonModuleImp> {
    @BindView(R.id.img_return)
    ImageView imgReturn;
    @BindView(R.id.tv_toolbar)
    TextView tvToolbar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_countPrice)
    TextView tvCountPrice;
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
    @BindView(R.id.cl_visibility)
    ConstraintLayout clVisibility;
    @BindView(R.id.tv_goto_look)
    TextView tvGotoLook;
    @BindView(R.id.tv_qibukm)
    TextView tvQibukm;
    @BindView(R.id.tv_feilv)
    TextView tvFeilv;
    @BindView(R.id.group_newUser)
    Group groupNewUser;
    private GpsLocation gpsLocation;
    /**
     * Gson type for the paid-order reply; it is built in initView and used by gotoCreateDaikan and
     * by the TWO branch.
     */
    private Type superBeanType;
    /**
     * Initiator address parts from the current location: province, city, district and street, in
     * that order.
     */
    private String initiatora ,initiatorb,initiatorc,initiatord;
    /**
     * Taker address parts read from the intent extra: province, city, county and the street-level
     * address or site.
     */
    private String takera ,takerb,takerc,takerd;
    /**
     * Selected payment method: -1 means none, and submit is refused while it stays -1. Otherwise
     * it holds weChat (1) or aliPay (2).
     */
    private int payType = -1;
    private int wallet = 0;
    private int weChat = 1;
    private int aliPay = 2;
    /**
     * Tracks which payment icon is selected; choosing one clears the other, so at most one is
     * true.
     */
    private boolean weChatIsCollect,aliPayIsCollect;
    /**
     * Quote values from the ONE reply, sent back unchanged in either order request.
     */
    private double distance,serviceFee,serviceFeeRate,price1,price2;
    private String name,uname;
    /**
     * uidb is the listing owner's uid, sent with the order; is_new comes from the quote, where 1
     * opens the free popup and 0 the paid one.
     */
    private int uidb,is_new;

    @Override
    public int createLayout() {
        return R.layout.activity_create_daikan_client;
    }

    @Override
    public CommonPresenterImp createPresenter() {
        return new CommonPresenterImp();
    }

    @Override
    public CommonModuleImp createModule() {
        return new CommonModuleImp();
    }

    /**
     * Only prepares the paid-order reply type; the rest of the screen setup runs in onResume, each
     * time the screen resumes.
     */
    @Override
    public void initView() {
        //WxPayBean
        superBeanType = new TypeToken<SuperBean<WxPayBean>>(){}.getType();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //获取当前位置
        AllLocationBean allLocationData =  ((OverAppLocation) getApplication()).getAllLocationData();
        // Without a first fix the screen closes, as the address form refuses, until one comes.
        if (allLocationData == null) {
            showToast("正在获取定位，请稍后重试");
            finish();
            return;
        }
        // All four initiator parts are sent with the quote and with both order requests.
        initiatora = allLocationData.getProvince();
        initiatorb = allLocationData.getCity();
        initiatorc = allLocationData.getDistrict();
        initiatord = allLocationData.getStreet();
        // The new-user group stays hidden until a quote reports is_new 1.
        groupNewUser.setVisibility(View.GONE);
        tvToolbar.setText("创建代看");
        imgReturn.setOnClickListener(view -> finish());
        Intent intent = getIntent();
        // Either extra can fill the taker fields. If both are present, the quote extra is read
        // second and its values win. If neither is present, the fields keep their earlier values,
        // which are null on first entry.
        if (intent.getSerializableExtra("goods_details") != null){
            ShangpinDetailsBean serializableExtra = (ShangpinDetailsBean) intent.getSerializableExtra("goods_details");
            uname = serializableExtra.getUname();
            name = serializableExtra.getName();
            uidb = serializableExtra.getUid();
            takera = serializableExtra.getProname();
            takerb = serializableExtra.getCityname();
            takerc = serializableExtra.getCountyname();
            takerd = serializableExtra.getSite();
        }
        if (intent.getSerializableExtra("goods_details_s") != null){
            QuoteDetailsBean serializableExtra = (QuoteDetailsBean) intent.getSerializableExtra("goods_details_s");
            // For a quote, the displayed name comes from a separate string extra rather than from
            // the bean.
            name = intent.getStringExtra("is_Type");
            uname = serializableExtra.getUname();
            uidb = serializableExtra.getUid();
            takera = serializableExtra.getProvince();
            takerb = serializableExtra.getCity();
            takerc = serializableExtra.getCounty();
            takerd = serializableExtra.getAddress();
        }
        tvName.setText(name);
        tvAddress.setText(takerd);
        // The three parts are joined with no separator; a null part shows as the text null.
        tvCity.setText(takera + takerb + takerc);
        // The dialog is closed in onSuccess for ONE, or in onError when the request fails.
        showDialog();
        // getMap builds the quote parameters from the stored user's id and token plus the eight
        // address fields set above.
        Map<String, Object> map = new BaseBean(){

            @Override
            protected Map<String, Object> getMap() {
                HashMap<String, Object> map = new HashMap<>();
                map.put("uid",UserBean.getUserBean(CreateDaiKanClientActivity.this).getId());
                map.put("token",UserBean.getUserBean(CreateDaiKanClientActivity.this).getToken());
                map.put("initiatora",initiatora);
                map.put("initiatorb",initiatorb);
                map.put("initiatorc",initiatorc);
                map.put("initiatord",initiatord);
                map.put("takera",takera);
                map.put("takerb",takerb);
                map.put("takerc",takerc);
                map.put("takerd",takerd);
                return map;
            }
        }.toMap();
        Type computeType = new TypeToken<SuperBean<ComputePriceBean>>(){}.getType();
        // The reply comes back in onSuccess under ONE, parsed as a SuperBean of ComputePriceBean
        // to match computeType.
        presenter.universalNode(RequestConfig.POST_DATA, ApiConfig.ONE,computeType,"See_Order/calculate",map);
        // tvPrice is filled only by a successful quote, so an empty price means the quote is
        // pending or failed and only a toast appears. An is_new other than 0 or 1 does nothing.
        tvGotoLook.setOnClickListener(view -> { if (TextUtils.isEmpty(tvPrice.getText().toString())){
            showToast("正在计算请稍后");
        }else { if (is_new == 0) {
            initNoNewUserPop(tvPrice.getText().toString());
        }else if (is_new == 1){

            initNewUserPop(); }
        } });

    }

    @Override
    public void onSuccess(RequestConfig requestConfig, ApiConfig apiConfig, Object object,Message message) {
        // Each ApiConfig value matches one request: ONE the quote, TWO the paid order, THREE the
        // free order.
        switch (apiConfig){
            case ONE:
                // The dialog stops before the code check, so it closes on every quote reply.
                stopDialog();
                SuperBean<ComputePriceBean> superBean = (SuperBean<ComputePriceBean>) object;
                // Code 1 fills the breakdown and 99 sends the user to login; any other code leaves
                // the screen unchanged.
                if (superBean.code == 1){
                    ComputePriceBean computePriceBean = superBean.data;
                    price1 = computePriceBean.getPrice1();
                    price2 = computePriceBean.getPrice2();
                    distance = computePriceBean.getDistance();
                    double startKm = computePriceBean.getStartKm();
                    serviceFee = computePriceBean.getServiceFee();
                    is_new = computePriceBean.getIs_new();
                    if (is_new == 0){
                        groupNewUser.setVisibility(View.GONE);
                    }else if (is_new == 1){
                        groupNewUser.setVisibility(View.VISIBLE);
                    }
                    serviceFeeRate = computePriceBean.getServiceFeeRate();
                    // Shown as a percentage: a rate of 0.5 displays as 50.0.
                    double feeRatePercent = serviceFeeRate *100;
                    clVisibility.setVisibility(View.VISIBLE);
                    tvPrice1.setText(price1+"");
                    tvQibukm.setText(startKm+"");
                    tvPrice2.setText(price2+"");
                    tvDistance.setText(distance+"");
                    tvFeilv.setText(feeRatePercent+"");
                    tvServiceFee.setText(serviceFee+"");
                    // Total = price1 + price2 + serviceFee; for example 10.0 + 5.0 + 1.5 shows
                    // 16.5. This text is the amount passed to the paid popup.
                    tvPrice.setText((price1+price2+serviceFee)+"");
                }else if (superBean.code == 99){
                    showToast(superBean.msg);
                    intoLoginActivity();
                }
                break;
            case TWO:
                // Parsed with superBeanType; on code 1 the payment fields are handed to the WeChat
                // payment builder, with the timestamp converted to a string.
                SuperBean<WxPayBean> payBean = (SuperBean<WxPayBean>) object;
                if (payBean.code == 1){
                    WxPayBean data = payBean.data;
                    new WXPayUtils.WXPayBuilder()
                            .setAppId(data.getAppid())
                            .setPartnerId(data.getPartnerid())
                            .setPrepayId(data.getPrepayid())
                            .setPackageValue(data.getPackageX())
                            .setNonceStr(data.getNoncestr())
                            .setTimeStamp(data.getTimestamp()+"")
                            .setSign(data.getSign())
                            .build().toWXPayNotSign(this);
                }else {
                    showToast(payBean.msg);
                }
                // The screen closes whether or not payment was started.
                finish();
                break;
            case THREE:
                // The server message is shown for every code, and 99 also opens login before the
                // screen closes.
                SuperBean freeBean = (SuperBean) object;
                showToast(freeBean.msg);
                  if (freeBean.code == 99){
                    intoLoginActivity();
                }
                finish();
                break;
        }
    }

    @Override
    public void onError(RequestConfig requestConfig, ApiConfig apiConfig, String errorStr,Message message) {
        // Any failed request, whether the quote or either order, closes the dialog and shows the
        // shared network error.
        stopDialog();
        showToast(netWorkError);
    }

    /**
     * Confirmation popup for users the quote marks as new; confirming places a free order without
     * asking for a payment method.
     */
    private void initNewUserPop(){
        View view = LayoutInflater.from(this).inflate(R.layout.layout_newuser_hint_pop, null);
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView tvNo = view.findViewById(R.id.tv_no);
        TextView tvYes = view.findViewById(R.id.tv_yes);
        tvNo.setOnClickListener(v -> popupWindow.dismiss());
        tvYes.setOnClickListener(v -> {
            popupWindow.dismiss();
            gotoCreateFreeDaikan();
        });
        // With a background set and outside touch enabled, a tap outside the popup dismisses it,
        // and that runs the dismiss listener.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // Dims the activity window while the popup is shown; the dismiss listener below sets it
        // back to 1.0.
        setAlpha(0.8f);
        popupWindow.setAnimationStyle(R.style.take_photo_anim);
        // Anchored to the go-look view but centred in the window; the paid popup uses the bottom
        // instead.
        popupWindow.showAtLocation(tvGotoLook, Gravity.CENTER, 0, 0);
        popupWindow.setOnDismissListener(() -> setAlpha(1.0f));
    }

    /**
     * @param payPrice price
     * */
    private void initNoNewUserPop(String payPrice){
        // Paid flow: the user picks WeChat or Alipay, then submits; payPrice is the total shown in the
        // popup.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_pop_no_newuser_payment, null);
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        ImageView imgClose = view.findViewById(R.id.img_close);
        CircleImageView imgWeChat = view.findViewById(R.id.img_weChat);
        CircleImageView imgAliPay = view.findViewById(R.id.img_aliPay);

        TextView tvPrice = view.findViewById(R.id.tv_price);
        tvPrice.setText(payPrice);
        TextView tvSubmit = view.findViewById(R.id.tv_submit);
        imgClose.setOnClickListener(v -> popupWindow.dismiss());

        // Tapping the selected icon clears the choice back to -1; tapping the unselected one sets
        // payType to weChat and swaps both icons. The flags and payType are activity fields, and
        // opening the popup does not reset them.
        imgWeChat.setOnClickListener(v -> {
            if (weChatIsCollect){
                payType = -1;
                weChatIsCollect = false;
                GlideUtils.loadImg(CreateDaiKanClientActivity.this,R.mipmap.wechat,imgWeChat);
            }else {
                weChatIsCollect = true;
                aliPayIsCollect = false;
                payType = weChat;
                GlideUtils.loadImg(CreateDaiKanClientActivity.this,R.mipmap.wechat_clic,imgWeChat);
                GlideUtils.loadImg(CreateDaiKanClientActivity.this,R.mipmap.alipay,imgAliPay);
            }
        });

        // Mirrors the WeChat handler: it toggles Alipay and resets the WeChat icon when Alipay is
        // chosen.
        imgAliPay.setOnClickListener(v -> {
            if (aliPayIsCollect){
                payType = -1;
                aliPayIsCollect = false;
                GlideUtils.loadImg(CreateDaiKanClientActivity.this,R.mipmap.alipay,imgAliPay);
            }else {
                aliPayIsCollect = true;
                weChatIsCollect = false;
                payType = aliPay;
                GlideUtils.loadImg(CreateDaiKanClientActivity.this,R.mipmap.wechat,imgWeChat);
                GlideUtils.loadImg(CreateDaiKanClientActivity.this,R.mipmap.alipay_clic,imgAliPay);
            }
        });

        // Closing the popup first restores the window alpha through the dismiss listener; then the
        // paid order is posted under TWO.
        tvSubmit.setOnClickListener(v -> {
            if (payType == -1){
                showToast("请选择支付方式");
                return;
            }
            //创建付费代看
            popupWindow.dismiss();
            gotoCreateDaikan();
        });
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        setAlpha(0.8f);
        popupWindow.setAnimationStyle(R.style.take_photo_anim);
        popupWindow.showAtLocation(tvGotoLook, Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(() -> setAlpha(1.0f));
    }

    /**
     * 创建免费代看
     * */
    private void gotoCreateFreeDaikan(){
        // Sends the quote values, both addresses, the listing owner and the names, with no
        // pay_type; the reply is handled under THREE.
        Map<String, Object> map = new BaseBean(){

            @Override
            protected Map<String, Object> getMap() {
                HashMap<String, Object> map = new HashMap<>();
                map.put("uid",UserBean.getUserBean(CreateDaiKanClientActivity.this).getId());
                map.put("token",UserBean.getUserBean(CreateDaiKanClientActivity.this).getToken());
                map.put("price1",price1);
                map.put("serviceFee",serviceFee);
                map.put("initiatora",initiatora);
                map.put("initiatorb",initiatorb);
                map.put("initiatorc",initiatorc);
                map.put("initiatord",initiatord);
                map.put("takera",takera);
                map.put("takerb",takerb);
                map.put("takerc",takerc);
                map.put("takerd",takerd);
                map.put("price2",price2);
                map.put("uidb",uidb);
                map.put("distance",distance);
                map.put("serviceFeeRate",serviceFeeRate);
                map.put("mername",uname);
                map.put("sname",name);
                return map;
            }
        }.toMap();
        // A raw SuperBean is enough here, because the THREE branch reads only code and msg.
        Type freeType = new TypeToken<SuperBean>(){}.getType();
        presenter.universalNode(RequestConfig.POST_DATA, ApiConfig.THREE,freeType,"See_Order/freeOrder",map);
    }

    private void gotoCreateDaikan() {
        // Same parameters as the free order plus pay_type, which is 1 or 2 here since submit
        // refuses -1.
        Map<String, Object> map = new BaseBean(){

            @Override
            protected Map<String, Object> getMap() {
                HashMap<String, Object> map = new HashMap<>();
                map.put("uid",UserBean.getUserBean(CreateDaiKanClientActivity.this).getId());
                map.put("token",UserBean.getUserBean(CreateDaiKanClientActivity.this).getToken());
                map.put("price1",price1);
                map.put("serviceFee",serviceFee);
                map.put("initiatora",initiatora);
                map.put("initiatorb",initiatorb);
                map.put("initiatorc",initiatorc);
                map.put("initiatord",initiatord);
                map.put("takera",takera);
                map.put("takerb",takerb);
                map.put("takerc",takerc);
                map.put("takerd",takerd);
                map.put("price2",price2);
                map.put("uidb",uidb);
                map.put("pay_type",payType);
                map.put("distance",distance);
                map.put("serviceFeeRate",serviceFeeRate);
                map.put("mername",uname);
                map.put("sname",name);
                return map;
            }
        }.toMap();
        // Relies on superBeanType, which is set in initView.
        presenter.universalNode(RequestConfig.POST_DATA, ApiConfig.TWO,superBeanType,"See_Order/addOrder",map);
    }

    /**
     * Changes the alpha of the whole activity window: 1.0 is fully opaque and 0.8 gives the dimmed
     * look used behind popups.
     */
    public void setAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

}
