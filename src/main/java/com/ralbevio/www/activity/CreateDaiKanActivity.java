/*
 * Collects a request form (description, name and detail address), a target region and the device's
 * current location, asks the server to price it, then creates either a free order or a paid order.
 * Control runs from the tv_countPrice click, which sends the ONE request, to onSuccess, which
 * fills the price panel and is_new. The tv_goto_look click then opens one of two popups that send
 * THREE (free) or TWO (paid). Fields written by earlier steps (taker*, initiator*, prices,
 * superBeanType) are read later when the order maps are built. So a successful calculation must
 * come before any order request.
 */
package com.ralbevio.www.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.ralbevio.www.OverAppLocation;
import com.ralbevio.www.R;
import com.ralbevio.www.adapter.CityAndAreaAdapter;
import com.ralbevio.www.adapter.ProvinceAdapter;
import com.ralbevio.www.bean.AllLocationBean;
import com.ralbevio.www.bean.AreaInfo;
import com.ralbevio.www.bean.ComputePriceBean;
import com.ralbevio.www.bean.SuperBean;
import com.ralbevio.www.bean.UserBean;
import com.ralbevio.www.bean.WxPayBean;
import com.ralbevio.www.frame.base.BaseNetActivity;
import com.ralbevio.www.frame.config.ApiConfig;
import com.ralbevio.www.frame.config.RequestConfig;
import com.ralbevio.www.frame.imp.CommonModuleImp;
import com.ralbevio.www.frame.imp.CommonPresenterImp;
import com.ralbevio.www.frame.utils.GlideUtils;
import com.ralbevio.www.frame.utils.MyPopWindow;
import com.ralbevio.www.frame.utils.SharedPrefrenceUtils;
import com.ralbevio.www.utils.BaseBean;
import com.ralbevio.www.utils.net.PinyinComparator;
import com.ralbevio.www.wxapi.WXPayUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Network results arrive in onSuccess and onError, where the ApiConfig value tells apart the three
 * requests this screen sends: ONE for the price, TWO for the paid order and THREE for the free
 * order.
 */
public class CreateDaiKanActivity extends BaseNetActivity<CommonPresenterImp, CommonModuleImp> {


    @BindView(R.id.tv_toolbar)
    TextView tvToolbar;
    @BindView(R.id.img_return)
    ImageView imgReturn;
    @BindView(R.id.cl)
    ConstraintLayout cl;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.et_desc)
    EditText etDesc;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.tv_price1)
    TextView tvPrice1;
    @BindView(R.id.tv_qibukm)
    TextView tvQibukm;
    @BindView(R.id.tv_price2)
    TextView tvPrice2;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_feilv)
    TextView tvFeilv;
    @BindView(R.id.tv_serviceFee)
    TextView tvServiceFee;
    @BindView(R.id.tv_countPrice)
    TextView tvCountPrice;
    @BindView(R.id.tv_goto_look)
    TextView tvGotoLook;
    @BindView(R.id.cl_visibility)
    ConstraintLayout clVisibility;
    @BindView(R.id.group_shangjia)
    Group groupShangjia;
    @BindView(R.id.group_newUser)
    Group groupNewUser;
    /**
     * The region popup and its three adapters are built once, by initPopupWindow, the first time
     * tvCity is tapped.
     */
    private ProvinceAdapter mProvinceAdapter;
    private RecyclerView provinceRecycle;
    private RecyclerView cityRecycle;
    private RecyclerView areaRecycle;
    private CityAndAreaAdapter mCityAdapter;
    private CityAndAreaAdapter mAreaAdapter;
    private PopupWindow timePop;
    /**
     * Set once the region popup has been built, so later taps on tvCity only toggle it.
     */
    private boolean isCreatePop;
    private PopupWindow window;
    /**
     * Mirrors whether the region popup is showing; openPop, closePop and the area click keep it in
     * step.
     */
    private boolean isShowPop;
    private String sDesc;
    private String sName;
    /**
     * Detail address, read from etAddress when the price is calculated and sent again with the
     * order.
     */
    private String takerd;
    /**
     * Assigned only in the calculate branch and reused to parse both the TWO and THREE responses.
     */
    private Type superBeanType;
    private String initiatora;
    private String initiatorb;
    private String initiatorc;
    private String initiatord;
    /**
     * The adapters hold these list objects, so they are changed in place with clear and addAll and
     * never reassigned. Each selected list holds at most one name, the current choice at that
     * level.
     */
    private List<AreaInfo> provinceList = new ArrayList<>();
    private List<String> provinceSelectedList = new ArrayList<>();
    private List<AreaInfo> cityList = new ArrayList<>();
    private List<String> citySelectedList = new ArrayList<>();
    private List<AreaInfo> areaList = new ArrayList<>();
    private List<String> areaSelectedList = new ArrayList<>();
    /**
     * 0 or 1 from the price response; 1 shows the new-user group and the free-order popup, 0 the
     * payment popup, and any other value opens neither.
     */
    private int is_new;
    private double price1;
    private double serviceFee;
    private double price2;
    private double serviceFeeRate;
    private double distance;
    private String isType;
    private String takera;
    private String takerb;
    private String takerc;
    private String cid;

    /**
     * Level flags passed to CityAndAreaAdapter so one adapter class can serve both the city list
     * and the area list.
     */
    private final int CITY = 1;
    private final int AREA = 2;
    /**
     * Indexes into the provinceList tree (province, then son for city, then son for area). They
     * start at 0, so the first load shows the first province's cities and the first city's areas.
     */
    private int mProvincePos;
    private int mCityPos;
    private int mAreaPos;

    @OnClick({R.id.tv_countPrice, R.id.tv_goto_look})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_countPrice:
                sDesc = etDesc.getText().toString();
                sName = etName.getText().toString();
                takerd = etAddress.getText().toString();
                // All three text fields must be non-empty before any request is made.
                if (TextUtils.isEmpty(sDesc) || TextUtils.isEmpty(sName) || TextUtils.isEmpty(takerd)){
                    showToast("请将信息填写完整");
                    return;
                }
                // tvCity keeps this placeholder text until a region is picked in the popup or
                // supplied through the intent, so matching it means no region is chosen yet.
                if (tvCity.getText().toString().equals("请选择代看地址")){
                    showToast("请选择代看地址");
                    return;
                }

                // The current location comes from the application object; null means no fix has
                // arrived yet, and the user is asked to retry.
                OverAppLocation appLocation = (OverAppLocation) getApplication();
                AllLocationBean allLocation = appLocation.getAllLocationData();
                if (allLocation==null){
                    showToast("正在获取定位，请稍后重试");
                    return;
                }
                initiatora = allLocation.getProvince();
                initiatorb = allLocation.getCity();
                initiatorc = allLocation.getDistrict();
                initiatord = allLocation.getStreet();

                // Prepared here because the later order requests parse their responses with this
                // type.
                superBeanType = new TypeToken<SuperBean<WxPayBean>>(){}.getType();
                showDialog();
                // The anonymous BaseBean supplies the calculation parameters through getMap; the
                // order requests reuse the same initiator and taker values.
                Map<String, Object> map = new BaseBean() {
                    @Override
                    protected Map<String, Object> getMap() {
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("uid", UserBean.getUserBean(CreateDaiKanActivity.this).getId());
                        params.put("token", UserBean.getUserBean(CreateDaiKanActivity.this).getToken());
                        params.put("initiatora", initiatora);
                        params.put("initiatorb", initiatorb);
                        params.put("initiatorc", initiatorc);
                        params.put("initiatord", initiatord);
                        params.put("takera", takera);
                        params.put("takerb", takerb);
                        params.put("takerc", takerc);
                        params.put("takerd", takerd);
                        return params;
                    }
                }.toMap();
                Type computeType = new TypeToken<SuperBean<ComputePriceBean>>(){}.getType();
                // The response arrives in onSuccess case ONE, which also stops the dialog shown
                // above; on failure onError stops it.
                presenter.universalNode(RequestConfig.POST_DATA, ApiConfig.ONE,computeType, "See_Order/calculate", map);
                break;
            case R.id.tv_goto_look:
                // tvPrice is written in this class only after a successful ONE response, so empty
                // text means no price has arrived yet.
                if (TextUtils.isEmpty(tvPrice.getText().toString())) {
                    showToast("正在计算请稍后");
                    return;
                }
                if (is_new == 0){
                    initNoNewUserPop(tvPrice.getText().toString());
                }else if (is_new == 1){
                    initNewUserPop();
                }
                break;

        }
    }

    /**
     * Shows the region popup as a drop-down anchored to cl and records that it is visible.
     */
    private void openPop(){
        isShowPop = true;
        window.showAsDropDown(cl,0,0,Gravity.BOTTOM);
    }

    private void closePop(){
        isShowPop = false;
        window.dismiss();
    }

    /**
     * getView must run before getData, because getData's callback notifies the adapters that
     * getView creates.
     */
    public void initPopupWindow(){
        View view = LayoutInflater.from(this).inflate(R.layout.layout_pop_city,null);
        window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        provinceRecycle = view.findViewById(R.id.province_recycle);
        cityRecycle = view.findViewById(R.id.city_recycle);
        areaRecycle = view.findViewById(R.id.area_recycle);
        getView();
        getData();
    }

    /**
     * Each notify method replaces its level's single selected name and then refreshes the next
     * level. So a province click refreshes all three lists. Example: clicking province 3 resets
     * mCityPos and mAreaPos to 0, and the selections become province 3, its first city and that
     * city's first area.
     */
    public void notifyProvince(){
        if (provinceSelectedList.size()!=0)provinceSelectedList.clear();
        provinceSelectedList.add(provinceList.get(mProvincePos).name);
        mProvinceAdapter.notifyDataSetChanged();
        notifyCity();
    }
    public void notifyCity(){
        if (citySelectedList.size()!=0)citySelectedList.clear();
        citySelectedList.add(provinceList.get(mProvincePos).son.get(mCityPos).name);
        mCityAdapter.notifyDataSetChanged();
        notifyArea();
    }
    public void notifyArea(){
        if (areaSelectedList.size()!=0)areaSelectedList.clear();
        // Requires the chosen city to have at least one area; an empty son list would make get(0)
        // throw IndexOutOfBoundsException.
        areaSelectedList.add(provinceList.get(mProvincePos).son.get(mCityPos).son.get(mAreaPos).name);
        mAreaAdapter.notifyDataSetChanged();
    }




    private void getView() {
        provinceRecycle.setLayoutManager(new LinearLayoutManager(this));
        cityRecycle.setLayoutManager(new LinearLayoutManager(this));
        areaRecycle.setLayoutManager(new LinearLayoutManager(this));

        mProvinceAdapter = new ProvinceAdapter(provinceList, this, provinceSelectedList);
        provinceRecycle.setAdapter(mProvinceAdapter);
        // args[0] carries the clicked position. City and area reset to the first entries so the
        // lower lists show the new province's data.
        mProvinceAdapter.setOnRecyclerItemClickListener((args) -> {
            mProvincePos=(int)args[0];
            mCityPos=0;
            mAreaPos=0;
            cityList.clear();
            cityList.addAll(provinceList.get(mProvincePos).son);
            areaList.clear();
            areaList.addAll(cityList.get(mCityPos).son);
            notifyProvince();
        });

        mCityAdapter = new CityAndAreaAdapter(cityList, CITY, citySelectedList);
        cityRecycle.setAdapter(mCityAdapter);
        // A city click keeps the province, resets the area to the first one and refreshes the city
        // and area selections.
        mCityAdapter.setOnRecyclerItemClickListener((args) -> {
            mCityPos=(int)args[0];
            mAreaPos=0;
            areaList.clear();
            areaList.addAll(cityList.get(mCityPos).son);
            notifyCity();
        });

        mAreaAdapter = new CityAndAreaAdapter(areaList, AREA, areaSelectedList);
        areaRecycle.setAdapter(mAreaAdapter);
        // Picking an area completes the region: it fills takera, takerb and takerc, shows them on
        // tvCity and closes the popup.
        mAreaAdapter.setOnRecyclerItemClickListener((args) -> {
            mAreaPos=(int)args[0];
            notifyArea();
            // If the province or city was never clicked, its selected list is empty. The first
            // item is used instead, which matches the default position 0 that getData loaded.
            if (provinceSelectedList.size()==0){
                takera = mProvinceAdapter.getList().get(0).name;
            }else {
                takera = provinceSelectedList.get(0);
            }
            if (citySelectedList.size()==0){
                takerb = mCityAdapter.getList().get(0).name;
            }else {
                takerb = citySelectedList.get(0);
            }
            takerc = areaSelectedList.get(0);
            // Joined with no separator, so for example "A", "B" and "C" are shown as "ABC".
            tvCity.setText(takera+takerb+takerc);
            tvCity.setTextColor(ContextCompat.getColor(CreateDaiKanActivity.this,R.color.gray_333));
            isShowPop = false;
            window.dismiss();
        });
    }

    private void getData() {
        // Reads the stored region tree saved under this fixed key.
        List<AreaInfo> areaInfoList = SharedPrefrenceUtils.getSerializableList(this,"asdfe151g32d1fg3d21f56da165df4a");
        // Sorting runs on a new thread and the result is delivered on the main thread, where the
        // adapters' lists may be touched.
        Observable.create(emitter -> {
            //使用系统自带的sort方法排序,根据A-Z拼音开头
            Collections.sort(areaInfoList, new PinyinComparator());
            emitter.onNext(areaInfoList);
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(list -> {

            // Items are appended. This runs once per screen because initPopupWindow is guarded by
            // isCreatePop.
            provinceList.addAll((Collection<? extends AreaInfo>) list);
            mProvinceAdapter.notifyDataSetChanged();
            cityList.addAll(((List<AreaInfo>)list).get(mProvincePos).son);
            mCityAdapter.notifyDataSetChanged();
            areaList.addAll(((List<AreaInfo>)list).get(mProvincePos).son.get(mCityPos).son);
            mAreaAdapter.notifyDataSetChanged();

        });


    }

    /**
     * 读取本地assets的JSON文件
     *
     * @param context  上下文
     * @param fileName JSON文件名称
     * @return 本地JSON字符串数据
     */
    public static String getJson(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        //获取assets资源管理器
        AssetManager assetManager = context.getAssets();
        //通过管理器打开文件并读取
        try {
            BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName), "utf-8"));
            String line;
            while ((line = bf.readLine()) != null) {
                // Each line is trimmed and joined with no line break, so lines "  {" and "  \"a\":
                // 1 }" become "{\"a\": 1 }".
                stringBuilder.append(line.trim());
            }
        } catch (IOException e) {
            // On an IOException the method returns whatever was read before the error, which can
            // be an empty string.
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }


    @Override
    public int createLayout() {
        return R.layout.activity_create_daikan;
    }

    @Override
    public void initView() {
        tvToolbar.setText("创建代看");
        // The price panel and new-user group stay hidden until a price response arrives.
        clVisibility.setVisibility(View.GONE);
        groupNewUser.setVisibility(View.GONE);
        isCreatePop = false;
        Intent intent = getIntent();
        // Any non-null is_Type makes the region fixed (initListener refuses to open the picker).
        // With "profession" the region names and cid come from the intent, and cid is later sent
        // with the order.
        if (intent.getStringExtra("is_Type")!=null){
            isType = intent.getStringExtra("is_Type");
            if (isType.equals("profession")){
                takera = intent.getStringExtra("provinceName");
                takerb = intent.getStringExtra("cityName");
                takerc = intent.getStringExtra("countyName");
                cid = intent.getStringExtra("professionId");
                tvCity.setText(takera+takerb+takerc);
                tvCity.setTextColor(ContextCompat.getColor(this,R.color.gray_333));
            }
        }

    }

    @Override
    public void initListener() {
        super.initListener();
        imgReturn.setOnClickListener(v->finish());
        // The keyboard is closed first so it does not cover the drop-down.
        tvCity.setOnClickListener(v -> {
            CloseKeyBoard();
            if (isType!=null){
                showToast("请不要更改地址，否则该业务员将找不到订单");
                return;
            }
            if (isCreatePop) {
                if (isShowPop) {
                    closePop();
                } else {
                    openPop();
                }
            } else {
                // The first tap builds the popup and shows it; later taps toggle it through
                // openPop and closePop.
                initPopupWindow();
                openPop();
                isCreatePop = true;
            }

        });

    }

    @Override
    public CommonPresenterImp createPresenter() {
        return new CommonPresenterImp();
    }

    @Override
    public CommonModuleImp createModule() {
        return new CommonModuleImp();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onSuccess(RequestConfig requestConfig, ApiConfig apiConfig, Object data, Message msg) {
        switch (apiConfig){
            case ONE:
                stopDialog();
                // Closes any popup managed through MyPopWindow together with the loading dialog.
                MyPopWindow.dismiss();
                SuperBean bean = (SuperBean) data;
                // Code 1 is success and 99 sends the user to log in; other codes only close the
                // dialog.
                if (bean.code == 1) {
                    ComputePriceBean datas = (ComputePriceBean) bean.data;
                    is_new = datas.getIs_new();
                    if (is_new == 0){
                        groupNewUser.setVisibility(View.GONE);
                    }else if (is_new == 1){
                        groupNewUser.setVisibility(View.VISIBLE);
                    }
                    clVisibility.setVisibility(View.VISIBLE);
                    price1 = datas.getPrice1();
                    price2 = datas.getPrice2();
                    distance = datas.getDistance();
                    serviceFeeRate = datas.getServiceFeeRate();
                    double startKm = datas.getStartKm();
                    serviceFee = datas.getServiceFee();
                    tvPrice1.setText("" + price1);
                    tvQibukm.setText("" + startKm);
                    tvPrice2.setText("" + price2);
                    tvDistance.setText("" + distance);
                    // The rate is shown as a percentage, so 0.05 is displayed as "5.0".
                    tvFeilv.setText("" + serviceFeeRate * 100);
                    tvServiceFee.setText("" + serviceFee);
                    // The total is summed as doubles and shown as text. Example: 10.0 + 2.5 + 0.5
                    // gives "13.0"; this text is also what tv_goto_look checks and passes to the
                    // payment popup.
                    tvPrice.setText("" + (price1+price2+serviceFee));
                }else if (bean.code == 99) {
                    showToast(bean.msg);
                    intoLoginActivity();
                }
                break;
            case TWO:
                SuperBean beanTwo = (SuperBean) data;
                if (beanTwo.code == 1) {
                    WxPayBean datas = (WxPayBean) beanTwo.data;
                    // The payment request is built from the server-signed fields, and the
                    // timestamp is turned into a String.
                    WXPayUtils.WXPayBuilder wxPayBuilder = new WXPayUtils.WXPayBuilder()
                            .setAppId(datas.getAppid())
                            .setPartnerId(datas.getPartnerid())
                            .setPrepayId(datas.getPrepayid())
                            .setPackageValue(datas.getPackageX())
                            .setNonceStr(datas.getNoncestr())
                            .setTimeStamp(datas.getTimestamp()+"")
                            .setSign(datas.getSign());
                    wxPayBuilder.build().toWXPayNotSign(this);

                } else if (beanTwo.code == 99) {
                    showToast(beanTwo.msg);
                    intoLoginActivity();
                } else showToast(beanTwo.msg);
                break;
            case THREE:
                SuperBean beanThree = (SuperBean)data;
                // The message is shown and the screen closes whatever the code; code 99 also opens
                // login.
                showToast(beanThree.msg);
                finish();
                if (beanThree.code == 99) {
                    intoLoginActivity();
                }
                break;
        }
    }

    @Override
    public void onError(RequestConfig requestConfig, ApiConfig apiConfig,String errorMsg, Message msg) {
        stopDialog();
        showToast(netWorkError);
    }

    /**
     * Asks a new user to confirm; Yes sends the free order through gotoCreateFreeDaikan, and No
     * only closes the popup.
     */
    private void initNewUserPop(){
        View view = LayoutInflater.from(this).inflate(R.layout.layout_newuser_hint_pop,null);
        PopupWindow window = new PopupWindow(view,700, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView tvNo = view.findViewById(R.id.tv_no);
        TextView tvYes = view.findViewById(R.id.tv_yes);
        tvNo.setOnClickListener(v->window.dismiss());
        tvYes.setOnClickListener(v->{
            window.dismiss();
            gotoCreateFreeDaikan();
        });

        // A background drawable plus outside-touch and focus lets a tap outside the popup dismiss
        // it.
        window.setBackgroundDrawable(new ColorDrawable());
        window.setOutsideTouchable(true);
        window.setFocusable(true);
        // The activity window is dimmed to 0.8 while the popup shows, and its dismiss listener
        // restores 1.
        setAlpha(0.8f);
        window.setAnimationStyle(R.style.take_photo_anim);
        window.showAtLocation(tvGotoLook,Gravity.CENTER,0,0);
        window.setOnDismissListener(() -> setAlpha(1));

    }


    /**
     * Lets the user choose one payment method before the paid order is sent. payPrice is only
     * displayed; the amounts sent come from the price fields.
     */
    private void initNoNewUserPop(String payPrice){
        View view = LayoutInflater.from(this).inflate(R.layout.layout_pop_no_newuser_payment,null);
        PopupWindow window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ImageView imgClose = view.findViewById(R.id.img_close);
        CircleImageView imgWeChat = view.findViewById(R.id.img_weChat);
        CircleImageView imgAlipay = view.findViewById(R.id.img_aliPay);
        TextView tvPrice = view.findViewById(R.id.tv_price);
        tvPrice.setText(payPrice);
        TextView tvSubmit = view.findViewById(R.id.tv_submit);

        imgClose.setOnClickListener(v->window.dismiss());
        // The two icons act as a single choice. Example: tap WeChat and payType becomes 1; tap
        // Alipay and it becomes 2, with the WeChat icon reset; tap Alipay again and it returns to
        // -1.
        imgWeChat.setOnClickListener(v->{
            if (weChatIsCollect) {
                payType = -1;
                weChatIsCollect = false;
                GlideUtils.loadImg(this, R.mipmap.wechat, imgWeChat);
            } else {
                weChatIsCollect = true;
                aliPayIsCollect = false;
                payType = weChat;
                GlideUtils.loadImg(this,R.mipmap.wechat_clic,imgWeChat);
                GlideUtils.loadImg(this,R.mipmap.alipay,imgAlipay);
            }
        });
        imgAlipay.setOnClickListener(v->{

            if (aliPayIsCollect) {
                payType = -1;
                aliPayIsCollect = false;
                GlideUtils.loadImg(this, R.mipmap.alipay, imgAlipay);
            } else {
                aliPayIsCollect = true;
                weChatIsCollect = false;
                payType = aliPay;
                GlideUtils.loadImg(this,R.mipmap.wechat,imgWeChat);
                GlideUtils.loadImg(this,R.mipmap.alipay_clic,imgAlipay);
            }
        });

        tvSubmit.setOnClickListener(v->{
            // -1 means no method is selected, so the order is not sent.
            if (payType == -1){
                showToast("请选择支付方式");
                return;
            }
            window.dismiss();
            gotoCreateDaikan();
        });

        window.setBackgroundDrawable(new ColorDrawable());
        window.setOutsideTouchable(true);
        window.setFocusable(true);
        setAlpha(0.8f);
        window.setAnimationStyle(R.style.take_photo_anim);
        window.showAtLocation(tvGotoLook, Gravity.BOTTOM,0,0);
        window.setOnDismissListener(() -> setAlpha(1));

    }

    /**
     * Sends the same fields as the paid order except pay_type, as ApiConfig.THREE; the THREE
     * branch of onSuccess handles the reply.
     */
    private void gotoCreateFreeDaikan(){
        Map<String, Object> map = new BaseBean() {
            @Override
            protected Map<String, Object> getMap() {
                HashMap<String, Object> params = new HashMap<>();
                params.put("uid", UserBean.getUserBean(CreateDaiKanActivity.this).getId());
                params.put("token", UserBean.getUserBean(CreateDaiKanActivity.this).getToken());
                params.put("price1", price1);
                params.put("serviceFee", serviceFee);
                params.put("initiatora", initiatora);
                params.put("initiatorb", initiatorb);
                params.put("initiatorc", initiatorc);
                params.put("initiatord", initiatord);
                params.put("takera", takera);
                params.put("takerb", takerb);
                params.put("takerc", takerc);
                params.put("takerd", takerd);
                params.put("price2", price2);
                params.put("distance", distance);
                params.put("serviceFeeRate", serviceFeeRate);
                // mername carries the etDesc text and sname the etName text, as read at
                // calculation time.
                params.put("mername", sDesc);
                params.put("sname", sName);
                // cid is present only when the screen was opened with is_Type "profession".
                if (cid!=null)
                    params.put("cid", cid);
                return params;
            }
        }.toMap();
        presenter.universalNode(RequestConfig.POST_DATA,ApiConfig.THREE,superBeanType,"See_Order/freeOrder",map);
    }

    private boolean weChatIsCollect;
    private boolean aliPayIsCollect;
    private int wallet = 0;    //钱包支付
    private int weChat = 1;    //微信支付
    private int aliPay = 2;    //支付宝支付
    /**
     * -1 until a method is chosen in the payment popup; it is sent as pay_type.
     */
    private int payType = -1;
    /**
     * Sends the paid order as ApiConfig.TWO; on code 1 onSuccess starts the payment with the
     * returned WxPayBean.
     */
    private void gotoCreateDaikan(){
        Map<String, Object> map = new BaseBean() {
            @Override
            protected Map<String, Object> getMap() {
                HashMap<String, Object> params = new HashMap<>();
                params.put("uid", UserBean.getUserBean(CreateDaiKanActivity.this).getId());
                params.put("token", UserBean.getUserBean(CreateDaiKanActivity.this).getToken());
                params.put("price1", price1);
                params.put("serviceFee", serviceFee);
                params.put("initiatora", initiatora);
                params.put("initiatorb", initiatorb);
                params.put("initiatorc", initiatorc);
                params.put("initiatord", initiatord);
                params.put("takera", takera);
                params.put("takerb", takerb);
                params.put("takerc", takerc);
                params.put("takerd", takerd);
                params.put("price2", price2);
                params.put("pay_type", payType);
                params.put("distance", distance);
                params.put("serviceFeeRate", serviceFeeRate);
                params.put("mername", sDesc);
                params.put("sname", sName);
                if (cid!=null)
                    params.put("cid", cid);
                return params;
            }
        }.toMap();
        presenter.universalNode(RequestConfig.POST_DATA,ApiConfig.TWO,superBeanType,"See_Order/addOrder",map);
    }

    /**
     * Changes the alpha of the activity's window, used to dim it behind popups.
     */
    public void setAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    //收起键盘
    public void CloseKeyBoard() {
        // Focus is cleared on every field and the keyboard is hidden for each field's window
        // token, so it closes whichever field was active.
        etDesc.clearFocus();
        etName.clearFocus();
        etAddress.clearFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etDesc.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(etName.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(etAddress.getWindowToken(), 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Runs for touches no child view consumed, so tapping empty space closes the keyboard.
        CloseKeyBoard(); //输入法收回
        return super.onTouchEvent(ev);
    }


}
