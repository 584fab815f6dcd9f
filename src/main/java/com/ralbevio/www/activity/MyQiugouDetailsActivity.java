/*
 * Shows one purchase request passed in from a list and lets the user edit it, close it or reopen
 * it. initView reads the serialized item and the "is_Type" flag from the intent, and initData
 * requests the details from "Saplings/sdetail". The ONE branch of onSuccess fills the form with
 * the result. Saving posts the edited fields to "Saplings/updSapling", and the confirmation popup
 * posts a status to "Saplings/updStatus"; both replies go through the TWO branch. A
 * province/city/county picker, built from a cached area tree, writes the chosen ids into province,
 * city and county, which the save request sends.
 */
package com.ralbevio.www.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.ralbevio.www.R;
import com.ralbevio.www.adapter.CityAndAreaAdapter;
import com.ralbevio.www.adapter.ProvinceAdapter;
import com.ralbevio.www.bean.AreaInfo;
import com.ralbevio.www.bean.MyQiuGouListBean;
import com.ralbevio.www.bean.ShangpinDetailsBean;
import com.ralbevio.www.bean.SuperBean;
import com.ralbevio.www.bean.UserBean;
import com.ralbevio.www.frame.base.BaseNetActivity;
import com.ralbevio.www.frame.config.ApiConfig;
import com.ralbevio.www.frame.config.RequestConfig;
import com.ralbevio.www.frame.imp.CommonModuleImp;
import com.ralbevio.www.frame.imp.CommonPresenterImp;
import com.ralbevio.www.frame.utils.SharedPrefrenceUtils;
import com.ralbevio.www.popaddress.PopHelper;
import com.ralbevio.www.utils.BaseBean;
import com.ralbevio.www.utils.net.PinyinComparator;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyQiugouDetailsActivity extends BaseNetActivity<CommonPresenterImp, CommonModuleImp> {

    @BindView(R.id.img_return)
    ImageView imgReturn;
    @BindView(R.id.tv_toolbar)
    TextView tvToolbar;
    @BindView(R.id.tv_overBuy)
    TextView tvOverBuy;
    @BindView(R.id.tv_quote)
    TextView tvQuote;
    @BindView(R.id.tv_conserve)
    TextView tvConserve;//保存 按钮
    @BindView(R.id.et_name)
    EditText etName;//品种
    @BindView(R.id.tv_dayv)
    TextView tvDayv;
    @BindView(R.id.tv_dizhi)
    TextView tvCity;//地址
    @BindView(R.id.et_num)
    EditText etNum;//数量
    @BindView(R.id.et_price)
    EditText etPrice;//价格
    @BindView(R.id.et_address)
    EditText etAddress;//详细地址
    @BindView(R.id.et_desc)
    EditText etDesc;//描述
    @BindView(R.id.cl_quote)
    ConstraintLayout clQuote;

    private PopupWindow window;
    /**
     * Comes from the "is_Type" intent extra. "1" selects the active mode and any other value
     * selects the taken-down mode.
     */
    private String type;
    /**
     * Region picker popup created in initPopupWindow. It holds three RecyclerViews for province,
     * city and county.
     */
    private PopupWindow cityWindow;
    private ProvinceAdapter mProvinceAdapter;
    private CityAndAreaAdapter mCityAdapter;
    private CityAndAreaAdapter mAreaAdapter;
    private RecyclerView provinceRecycle;
    private RecyclerView cityRecycle;
    private RecyclerView areaRecycle;
    /**
     * Top level of the area tree, sorted in getData. cityList and areaList are refilled from the
     * son lists of the currently selected nodes.
     */
    private List<AreaInfo> provinceList = new ArrayList<>();
    /**
     * The three name lists and three id lists below hold at most one entry each, because the
     * notify methods clear them before adding. The name lists are passed to the adapter
     * constructors.
     */
    private List<String> provinceSelectedList = new ArrayList<>();
    private List<AreaInfo> cityList = new ArrayList<>();
    private List<String> citySelectedList = new ArrayList<>();
    private List<AreaInfo> areaList = new ArrayList<>();
    private List<String> areaSelectedList = new ArrayList<>();
    private List<Integer> provinceIdSelectedList = new ArrayList<>();
    private List<Integer> cityIdSelectedList = new ArrayList<>();
    private List<Integer> areaIdSelectedLlist = new ArrayList<>();
    /**
     * Indices into provinceList, its son list and that city's son list. Picking a higher level
     * resets the lower indices to 0.
     */
    private int mProvincePos;
    private int mCityPos;
    private int mAreaPos;
    /**
     * Mirrors whether cityWindow is showing, so that a tap on tvCity can toggle the picker.
     */
    private boolean isShowPop;
    private String provinceName;
    private String cityName;
    private String countyName;
    /**
     * Raw SuperBean type, used to parse the replies of both update requests.
     */
    private Type superBeanType;
    /**
     * Request id, sent as "sid" in every request.
     */
    int id;
    /**
     * Region ids sent on save. They are set first by the detail response and then overwritten by a
     * picker selection; until either happens they stay 0.
     */
    int province;
    int city;
    int county;
    /**
     * Confirmation text for the end/restart popup, chosen in initView to match status.
     */
    private String message;
    private String name;
    /**
     * Value sent as "status" to updStatus: 0 when type is "1", otherwise 1.
     */
    int status;
    /**
     * Passed to CityAndAreaAdapter so that one adapter class can serve both the city column and
     * the county column.
     */
    private final int CITY = 1;
    private final int AREA = 2;
    private PopHelper popHelper;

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
        Intent intent = getIntent();
        // The intent must carry a MyQiuGouListBean under "goods_details" and a string under
        // "is_Type"; both are dereferenced directly.
        MyQiuGouListBean serializableExtra = (MyQiuGouListBean) intent.getSerializableExtra("goods_details");
        id = serializableExtra.getId();
        name = serializableExtra.getName();
        type = intent.getStringExtra("is_Type");
        // With type "1" the screen offers to end the request and keeps the quote row clickable.
        // Any other value offers a restart, hides tvDayv and disables the quote row.
        if (type.equals("1")) {
            status = 0;
            tvToolbar.setText("求购中");
            tvOverBuy.setText("结束求购");
            tvDayv.setVisibility(View.VISIBLE);
            clQuote.setEnabled(true);
            message = "您要结束对此商品的求购吗？";
        } else {
            status = 1;
            tvToolbar.setText("已下架");
            tvOverBuy.setText("重新求购");
            tvDayv.setVisibility(View.GONE);
            clQuote.setEnabled(false);
            message = "您要重新求购此商品吗？";
        }
        //初始化弹窗
        initPopupWindow();
        // Hides the keyboard first, so the popup does not open under it, then opens or closes the
        // picker based on isShowPop.
        tvCity.setOnClickListener(v -> {
            CloseKeyBoard();
            if (isShowPop) {
                closePop();
            } else {
                openPop();
            }
        });
        //设置弹窗消失监听
        cityWindow.setOnDismissListener(() -> {
            boolean showing = cityWindow.isShowing();
            if (!showing) {
                isShowPop = false;
            }
        });
        superBeanType = new TypeToken<SuperBean>() {
        }.getType();


    }

    @Override
    public void initData() {
        super.initData();
        // Anonymous BaseBean whose getMap supplies uid, token and sid; toMap turns that into the
        // request parameters.
        BaseBean baseBean = new BaseBean() {
            @Override
            protected Map<String, Object> getMap() {
                Map<String, Object> map = new HashMap<>();
                map.put("uid", UserBean.getUserBean(MyQiugouDetailsActivity.this).getId());
                map.put("token", UserBean.getUserBean(MyQiugouDetailsActivity.this).getToken());
                map.put("sid", id);
                return map;
            }
        };
        Map<String, Object> map = baseBean.toMap();
        // Full generic type, so the response is parsed as SuperBean wrapping ShangpinDetailsBean,
        // which is the cast used in the ONE branch of onSuccess.
        Type type = new TypeToken<SuperBean<ShangpinDetailsBean>>() {
        }.getType();
        // The ApiConfig.ONE tag routes this reply to the ONE case of onSuccess.
        presenter.universalNode(RequestConfig.POST_DATA, ApiConfig.ONE, type, "Saplings/sdetail", map);
    }

    @Override
    public void initListener() {
        super.initListener();
        imgReturn.setOnClickListener(v -> finish());
        //点击我要报价
        clQuote.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            // The id is sent as a string, together with the name, in the extras of
            // QuoteNumBerActivity.
            bundle.putString("goods_details", id + "");
            bundle.putString("goods_details_s", name);
            openActivity(QuoteNumBerActivity.class, bundle);
        });
        //点击提示
        tvOverBuy.setOnClickListener(v -> initpop(message));
        //保存修改
        tvConserve.setOnClickListener(v -> {
            // These locals shadow the name field. The update therefore sends the edited variety
            // text, while the quote page keeps the name from the intent.
            String name = etName.getText().toString();
            String num = etNum.getText().toString();
            String price = etPrice.getText().toString();
            String address = etAddress.getText().toString();
            String desc = etDesc.getText().toString();
            ArrayList<String> arrayList = new ArrayList<>();
            Collections.addAll(arrayList, name, num, price, address, desc);
            // All five fields are required. For example, if price is blank the loop stops at it, a
            // toast appears and no request is sent.
            boolean hasEmpty = false;
            for (String s : arrayList) {
                if (TextUtils.isEmpty(s)) {
                    hasEmpty = true;
                    break;
                }
            }
            if (hasEmpty) {
                showToast("请将信息填写完整");
                return;
            }
            BaseBean baseBean = new BaseBean() {
                @Override
                protected Map<String, Object> getMap() {
                    Map<String, Object> map = new HashMap<>();
                    map.put("uid", UserBean.getUserBean(MyQiugouDetailsActivity.this).getId());
                    map.put("token", UserBean.getUserBean(MyQiugouDetailsActivity.this).getToken());
                    map.put("sid", id);
                    map.put("name", name);
                    map.put("price", price);
                    map.put("desc", desc);
                    // type is always sent as 0 from this screen.
                    map.put("type", 0);
                    map.put("num", num);
                    // Ids come from the detail response or from the last picker selection,
                    // whichever ran last.
                    map.put("province", province);
                    map.put("city", city);
                    map.put("county", county);
                    map.put("site", address);
                    return map;
                }
            };
            Map<String, Object> map = baseBean.toMap();
            // Uses ApiConfig.TWO, so success finishes the activity and code 99 opens the login
            // screen.
            presenter.universalNode(RequestConfig.POST_DATA, ApiConfig.TWO, superBeanType, "Saplings/updSapling", map);
        });
    }

    /**
     * Builds a new confirmation popup on each tap. Confirm posts the current status to updStatus,
     * and cancel only dismisses the popup.
     */
    private void initpop(String hint) {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_pop_hint, null);
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView tvMessage = view.findViewById(R.id.tv_message);
        TextView tvConfirm = view.findViewById(R.id.tv_confirm);
        TextView tvNext = view.findViewById(R.id.tv_next);
        tvMessage.setText(hint);
        tvConfirm.setOnClickListener(v -> {
            BaseBean baseBean = new BaseBean() {
                @Override
                protected Map<String, Object> getMap() {
                    Map<String, Object> map = new HashMap<>();
                    map.put("uid", UserBean.getUserBean(MyQiugouDetailsActivity.this).getId());
                    map.put("token", UserBean.getUserBean(MyQiugouDetailsActivity.this).getToken());
                    map.put("sid", id);
                    map.put("status", status);
                    return map;
                }
            };
            Map<String, Object> map = baseBean.toMap();
            // The popup is not dismissed here; when the reply has code 1, the TWO branch finishes
            // the activity.
            presenter.universalNode(RequestConfig.POST_DATA, ApiConfig.TWO, superBeanType, "Saplings/updStatus", map);
        });
        tvNext.setOnClickListener(v -> popupWindow.dismiss());
        popupWindow.setBackgroundDrawable(new ColorDrawable());  //要为popWindow设置一个背景才有效
        popupWindow.setOutsideTouchable(true);   //设置可以点击
        popupWindow.setFocusable(true);
        // Dims the window to 0.8 while the popup shows; the dismiss listener restores it to 1.0.
        setAlpha(0.8F);
        popupWindow.showAtLocation(tvOverBuy, Gravity.CENTER, 0, 0);
        popupWindow.setOnDismissListener(() -> setAlpha(1.0F));
    }


    @Override
    public void onSuccess(RequestConfig config, ApiConfig apiConfig, Object data, Message msg) {
        // Dispatches on the tag given to universalNode: ONE for the detail load, TWO for both
        // kinds of update.
        switch (apiConfig) {
            case ONE:
                SuperBean<ShangpinDetailsBean> shangpinDetailsBeanSuperBean = (SuperBean<ShangpinDetailsBean>) data;
                // Code 1 fills the form and code 99 sends the user to login. Any other code is
                // ignored without a message.
                if (shangpinDetailsBeanSuperBean.code == 1) {
                    // Stores the region ids so that a save without opening the picker still sends
                    // the current region.
                    province = shangpinDetailsBeanSuperBean.data.getProvince();
                    city = shangpinDetailsBeanSuperBean.data.getCity();
                    county = shangpinDetailsBeanSuperBean.data.getCounty();
                    String site = shangpinDetailsBeanSuperBean.data.getSite();
                    String proname = shangpinDetailsBeanSuperBean.data.getProname();
                    String cityname = shangpinDetailsBeanSuperBean.data.getCityname();
                    String countyname = shangpinDetailsBeanSuperBean.data.getCountyname();
                    // The three names are joined with no separator, in the same way the picker
                    // writes its selection.
                    tvCity.setText(proname + cityname + countyname);
                    tvCity.setTextColor(ContextCompat.getColor(this,R.color.gray_333));
                    etAddress.setText(site);
                    etName.setText(shangpinDetailsBeanSuperBean.data.getName());
                    // Num and price are converted to text by concatenating them with an empty
                    // string.
                    etNum.setText(shangpinDetailsBeanSuperBean.data.getNum() + "");
                    etPrice.setText(shangpinDetailsBeanSuperBean.data.getPrice() + "");
                    if (!TextUtils.isEmpty(shangpinDetailsBeanSuperBean.data.getDesc())) {
                        etDesc.setText(shangpinDetailsBeanSuperBean.data.getDesc());
                    }
                    // The quote count replaces the layout's text only when at least one quote
                    // exists.
                    if (shangpinDetailsBeanSuperBean.data.getQuoteNum() > 0) {
                        tvQuote.setText(shangpinDetailsBeanSuperBean.data.getQuoteNum() + "人报价");
                    }
                } else if (shangpinDetailsBeanSuperBean.code == 99) {
                    showToast(shangpinDetailsBeanSuperBean.msg);
                    intoLoginActivity();
                }
                break;
            case TWO:
                // The server message is always shown. Code 1 closes the screen, code 99 goes to
                // login, and any other code leaves the user on the form.
                SuperBean<Object> updateBean = (SuperBean<Object>) data;
                showToast(updateBean.msg);
                if (updateBean.code == 99) {
                    intoLoginActivity();
                } else if (updateBean.code == 1) {
                    finish();
                }
                break;


        }
    }

    @Override
    public void onError(RequestConfig config, ApiConfig apiConfig, String errorMsg, Message msg) {
        // Shows the shared netWorkError text whatever errorMsg or request tag is reported.
        showToast(netWorkError);
    }

    /**
     * Changes the alpha of the whole activity window; 0.8 dims it behind a popup.
     */
    public void setAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    @Override
    public int createLayout() {
        return R.layout.activity_myqiugou_details;
    }

    /*省市区弹窗*/
    private void openPop() {
        isShowPop = true;
        // Anchors the picker below the toolbar.
        cityWindow.showAsDropDown(tvToolbar, 0, 0, Gravity.BOTTOM);
    }

    private void closePop() {
        isShowPop = false;
        cityWindow.dismiss();
    }

    /**
     * getView must run before getData, because the data subscriber calls notifyDataSetChanged on
     * the adapters that getView creates.
     */
    public void initPopupWindow() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_pop_city, null);
        cityWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        provinceRecycle = view.findViewById(R.id.province_recycle);
        cityRecycle = view.findViewById(R.id.city_recycle);
        areaRecycle = view.findViewById(R.id.area_recycle);
        getView();
        getData();
        getListener();
        cityWindow.setBackgroundDrawable(new ColorDrawable());
        // Outside touches do not dismiss the picker, but because it is focusable, a back press
        // still does.
        cityWindow.setOutsideTouchable(false);
        cityWindow.setFocusable(true);
    }

    private void getListener() {

    }

    /**
     * Starts a chain that goes from province to city to area. Each step replaces its single-entry
     * name and id lists with the node at the current indices, so a province tap refreshes all
     * three columns.
     */
    public void notifyProvince() {
        if (provinceSelectedList.size() != 0)
            provinceSelectedList.clear();
        if (provinceIdSelectedList.size() != 0)
            provinceIdSelectedList.clear();
        provinceSelectedList.add(provinceList.get(mProvincePos).name);
        provinceIdSelectedList.add(provinceList.get(mProvincePos).city_id);
        mProvinceAdapter.notifyDataSetChanged();
        notifyCity();
    }

    public void notifyCity() {
        if (citySelectedList.size() != 0)
            citySelectedList.clear();
        if (cityIdSelectedList.size() != 0)
            cityIdSelectedList.clear();
        // Reads through provinceList rather than cityList. The two agree because the click
        // handlers refill cityList from the same son list first.
        citySelectedList.add(provinceList.get(mProvincePos).son.get(mCityPos).name);
        cityIdSelectedList.add(provinceList.get(mProvincePos).son.get(mCityPos).city_id);
        mCityAdapter.notifyDataSetChanged();
        notifyArea();
    }

    /*
    更新地址选区
     */
    public void notifyArea() {
        if (areaSelectedList.size() != 0)
            areaSelectedList.clear();
        if (areaIdSelectedLlist.size() != 0)
            areaIdSelectedLlist.clear();
        // The selected city must have at least one county at mAreaPos, or get throws.
        areaSelectedList.add(provinceList.get(mProvincePos).son.get(mCityPos).son.get(mAreaPos).name);
        areaIdSelectedLlist.add(provinceList.get(mProvincePos).son.get(mCityPos).son.get(mAreaPos).city_id);
        mAreaAdapter.notifyDataSetChanged();
    }

    /**
     * Attaches the three column adapters. Each click handler updates the position fields and the
     * child lists before calling the matching notify method.
     */
    private void getView() {
        provinceRecycle.setLayoutManager(new LinearLayoutManager(this));
        cityRecycle.setLayoutManager(new LinearLayoutManager(this));
        areaRecycle.setLayoutManager(new LinearLayoutManager(this));
        mProvinceAdapter = new ProvinceAdapter(provinceList, this, provinceSelectedList);
        provinceRecycle.setAdapter(mProvinceAdapter);
        mProvinceAdapter.setOnRecyclerItemClickListener(args -> {
            // Example: tapping province 3 sets mProvincePos to 3 and both lower indices to 0. It
            // then loads that province's cities and its first city's counties, and notifyProvince
            // selects province 3, city 0 and county 0.
            mProvincePos = (int) args[0];
            mCityPos = 0;
            mAreaPos = 0;
            cityList.clear();
            cityList.addAll(provinceList.get(mProvincePos).son);
            areaList.clear();
            areaList.addAll(cityList.get(mCityPos).son);
            notifyProvince();
        });

        mCityAdapter = new CityAndAreaAdapter(cityList, CITY, citySelectedList);
        cityRecycle.setAdapter(mCityAdapter);
        mCityAdapter.setOnRecyclerItemClickListener(args -> {
            mCityPos = (int) args[0];
            mAreaPos = 0;
            areaList.clear();
            areaList.addAll(cityList.get(mCityPos).son);
            notifyCity();
        });

        mAreaAdapter = new CityAndAreaAdapter(areaList, AREA, areaSelectedList);
        areaRecycle.setAdapter(mAreaAdapter);
        // Picking a county completes the selection. It writes the names and ids into the fields
        // that the save request uses, then closes the picker.
        mAreaAdapter.setOnRecyclerItemClickListener(args -> {
            mAreaPos = (int) args[0];
            notifyArea();
            // If no province was tapped in this session, the id list is still empty, so the first
            // adapter entry is used. That matches the initial mProvincePos of 0.
            if (provinceIdSelectedList.size() == 0) {
                provinceName = mProvinceAdapter.getList().get(0).name;
                province = mProvinceAdapter.getList().get(0).city_id;
            } else {
                provinceName = provinceSelectedList.get(0);
                province = provinceIdSelectedList.get(0);
            }
            if (cityIdSelectedList.size() == 0) {
                cityName = mCityAdapter.getList().get(0).name;
                city = mCityAdapter.getList().get(0).city_id;
            } else {
                cityName = citySelectedList.get(0);
                city = cityIdSelectedList.get(0);
            }
            countyName = areaSelectedList.get(0);
            tvCity.setText(provinceName + cityName + countyName);
            tvCity.setTextColor(ContextCompat.getColor(this,R.color.gray_333));
            // notifyArea has just filled areaIdSelectedLlist, so index 0 is the county that was
            // tapped.
            county = areaIdSelectedLlist.get(0);
            // The dismiss listener set in initView then resets isShowPop.
            cityWindow.dismiss();
        });
    }

    private void getData() {
        // The area tree is read from SharedPreferences, where it must already be stored under this
        // key.
        List<AreaInfo> list = SharedPrefrenceUtils.getSerializableList(this, "asdfe151g32d1fg3d21f56da165df4a");
        // Sorts with PinyinComparator on a new thread and delivers the result on the main thread,
        // so the adapters are only touched on the UI thread.
        Observable.create((ObservableOnSubscribe<List<AreaInfo>>) emitter -> {
            Collections.sort(list, new PinyinComparator());
            emitter.onNext(list);
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(arrayList -> {
                    provinceList.addAll(arrayList);
                    mProvinceAdapter.notifyDataSetChanged();
                    // Seeds the city and county columns from the initial positions, which are 0
                    // unless the user has already tapped.
                    cityList.addAll(arrayList.get(mProvincePos).son);
                    mCityAdapter.notifyDataSetChanged();
                    areaList.addAll(arrayList.get(mProvincePos).son.get(mCityPos).son);
                    mAreaAdapter.notifyDataSetChanged();
                });
    }

    //json读取
    public static String getJson(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        try {
            BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName), "utf-8"));
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line.trim());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    /*关闭所有键盘*/
    public void CloseKeyBoard() {
        etName.clearFocus();
        etNum.clearFocus();
        etPrice.clearFocus();
        etAddress.clearFocus();
        etDesc.clearFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(etNum.getWindowToken(), 0);
        inputMethodManager.hideSoftInputFromWindow(etName.getWindowToken(), 0);
        inputMethodManager.hideSoftInputFromWindow(etPrice.getWindowToken(), 0);
        inputMethodManager.hideSoftInputFromWindow(etAddress.getWindowToken(), 0);
        inputMethodManager.hideSoftInputFromWindow(etDesc.getWindowToken(), 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        CloseKeyBoard();
        return super.onTouchEvent(event);
    }

    /**
     * Handles the cancel and confirm buttons of an address popup held by popHelper. Confirm copies
     * popHelper's address text into tvCity before closing the popup.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.btn_pop_address_cencel:  //取消
                    popHelper.colsePopupwindow();
                    break;

                case R.id.btn_pop_address_enter:  //确定
                    String addressData = popHelper.getAddressData();
                    tvCity.setText(addressData);
                    popHelper.colsePopupwindow();
                    break;
            }
        }
    };
}
