/*
 * Collects a purchase request (name, quantity, price, detailed address, description) together with
 * a province, city and district picked from a three-column popup, and posts it through the
 * presenter under ApiConfig.ONE. The popup's three adapters are built over this activity's own
 * list fields, so click handlers refill cityList and areaList in place, and the notify methods
 * rebuild the one-element name and id selection lists. A district click copies the chosen ids into
 * province, city and county, which intoSendBuy sends. onSuccess closes the screen on code 1 and
 * opens login on code 99.
 */
package com.ralbevio.www.activity;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.ralbevio.www.R;
import com.ralbevio.www.adapter.CityAndAreaAdapter;
import com.ralbevio.www.adapter.ProvinceAdapter;
import com.ralbevio.www.bean.AreaInfo;
import com.ralbevio.www.bean.SuperBean;
import com.ralbevio.www.bean.UserBean;
import com.ralbevio.www.frame.base.BaseNetActivity;
import com.ralbevio.www.frame.config.ApiConfig;
import com.ralbevio.www.frame.config.RequestConfig;
import com.ralbevio.www.frame.imp.CommonModuleImp;
import com.ralbevio.www.frame.imp.CommonPresenterImp;
import com.ralbevio.www.frame.utils.SharedPrefrenceUtils;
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

public class StartBuyActivity extends BaseNetActivity<CommonPresenterImp,CommonModuleImp> {
    @BindView(R.id.img_return)
    ImageView imgReturn;
    @BindView(R.id.tv_toolbar)
    TextView tvToolbar;
    @BindView(R.id.tv_sendBuy)
    TextView tvSendBuy;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_num)
    EditText etNum;
    @BindView(R.id.et_price)
    EditText etPrice;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.et_desc)
    EditText etDesc;

    private PopupWindow cityWindow;
    /**
     * True after tvCity opened the popup; closePop and the dismiss listener set it back to false.
     */
    private boolean isShowPop;
    private RecyclerView cityRecycle;
    private RecyclerView areaRecycle;
    private ProvinceAdapter mProvinceAdapter;
    private CityAndAreaAdapter mCityAdapter;
    private CityAndAreaAdapter mAreaAdapter;
    private RecyclerView provinceRecycle;
    private List<AreaInfo> provinceList = new ArrayList<>();
    /**
     * Passed to ProvinceAdapter; notifyProvince empties it and adds the one selected province
     * name.
     */
    private List<String> provinceSelectedList = new ArrayList<>();
    /**
     * Row indexes of the current province, city and district; a click on a higher level resets the
     * lower ones to 0.
     */
    private int mProvincePos;
    private List<AreaInfo> cityList = new ArrayList<>();
    private List<String> citySelectedList = new ArrayList<>();
    private int mCityPos;
    private List<AreaInfo> areaList = new ArrayList<>();
    private List<String> areaSelectedList = new ArrayList<>();
    private List<Integer> provinceIdSelectedList = new ArrayList<>();//省一级选中id
    private List<Integer> cityIdSelectedList = new ArrayList<>();//市一级选中id
    private List<Integer> areaIdSelectedLlist = new ArrayList<>();//区一级选中id
    private int mAreaPos;
    private String provinceName;
    private String cityName;
    private String countyName;
    private ArrayList<String> datas;
    private int county;
    /**
     * Level codes passed to CityAndAreaAdapter for the city and district columns.
     */
    private final int CITY=1,AREA=2;
    /**
     * Gson type that the publish reply is parsed into; built in initView.
     */
    private Type superType;
    /**
     * Province, city and county ids are set only by a district click and are sent by intoSendBuy;
     * they stay 0 until then.
     */
    private int province;
    private int city;

    @Override
    public CommonPresenterImp createPresenter() {
        return new CommonPresenterImp();
    }

    @Override
    public CommonModuleImp createModule() {
        return new CommonModuleImp();
    }

    @Override
    public void initListener() {
        super.initListener();
        imgReturn.setOnClickListener(v -> finish());
        // Hides the keyboard, then opens or closes the popup depending on isShowPop.
        tvCity.setOnClickListener(v -> {
            CloseKeyBoard();
            if (isShowPop){
                closePop();
            }else {
                openPop();
            }
        });
        // Any dismissal, including the direct dismiss in the district click, clears isShowPop so
        // the next tvCity click opens the popup instead of closing it.
        cityWindow.setOnDismissListener(() -> {
            if (!cityWindow.isShowing()){
                isShowPop=false;
            }
        });

        tvSendBuy.setOnClickListener(v -> {
            intoSendBuy();
        });
    }

    @Override
    public void initData() {
        super.initData();
    }

    /**
     * 请求接口发布求购信息
     */
    private void intoSendBuy() {
        // datas is reused as a scratch list for the check; if any of the five fields is empty, for
        // example the quantity, the toast shows and no request is sent.
        String name = etName.getText().toString();
        String num = etNum.getText().toString();
        String price = etPrice.getText().toString();
        String address = etAddress.getText().toString();
        String desc = etDesc.getText().toString();
        datas.clear();
        Collections.addAll(datas,name,num,price,address,desc);
        for (String data : datas) {
            if (TextUtils.isEmpty(data)){
                showToast("请将信息填写完整");
                return;
            }
        }
        // tvCity's text changes only in the district click handler, so this text means no
        // province, city or county id has been set.
        String city = tvCity.getText().toString();
        if (city.equals("请选择收货地址")){
            showToast("请选择收货地址");
            return;
        }
        //请求接口发布求购信息
        Map<String, Object> map = new BaseBean() {
            @Override
            protected Map<String, Object> getMap() {
                Map<String, Object> map = new HashMap<>();
                // User id and token are read at request time; quantity and price go as the raw
                // entered strings.
                map.put("uid",UserBean.getUserBean(StartBuyActivity.this).getId());
                map.put("token",UserBean.getUserBean(StartBuyActivity.this).getToken());
                map.put("price",price);
                map.put("desc",desc);
                map.put("name",name);
                map.put("type",0);//求购
                map.put("num",num);
                map.put("province",StartBuyActivity.this.province);//省
                map.put("city",StartBuyActivity.this.city);//市
                map.put("county",StartBuyActivity.this.county);//区
                map.put("site",address);//详细地址
                return map;
            }
        }.toMap();

        // The reply is parsed into SuperBean through superType and comes back in onSuccess under
        // ApiConfig.ONE.
        presenter.universalNode(RequestConfig.POST_DATA,ApiConfig.ONE,superType,"Saplings/addSapling",map);
    }

    @Override
    public int createLayout() {
        return R.layout.activity_start_buy;
    }

    @Override
    public void initView() {
        tvToolbar.setText("发布求购");
        // datas and superType must exist before intoSendBuy runs, and initListener needs the
        // cityWindow that initPopupWindow creates.
        datas = new ArrayList<>();
        //解析
        superType = new TypeToken<SuperBean>(){}.getType();
        initPopupWindow();
    }

    /**
     * 請求網絡成功回調
     */
    @Override
    public void onSuccess(RequestConfig requestConfig, ApiConfig apiConfig, Object o, Message msg) {
        // Only ApiConfig.ONE is handled: the server message is always shown, code 1 closes the
        // screen, code 99 opens login, and any other code leaves the form as it is.
        switch (apiConfig){
            case ONE:
                SuperBean bean = ((SuperBean) o);
                showToast(bean.msg);
                if (bean.code==1){
                    finish();
                }else if (bean.code==99){
                    intoLoginActivity();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(RequestConfig requestConfig, ApiConfig apiConfig, String error, Message message) {
        // Shows the shared network-error text; the error string is ignored.
        showToast(netWorkError);
    }

    private void openPop() {
        isShowPop = true;
        // Anchored below the toolbar, not below the tvCity field.
        cityWindow.showAsDropDown(tvToolbar,0,0,Gravity.BOTTOM);
    }

    private void closePop() {
        isShowPop = false;
        cityWindow.dismiss();
    }

    public void initPopupWindow(){
        // getView must run before getData, because the asynchronous load notifies the adapters
        // that getView creates.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_pop_city, null);
        cityWindow = new PopupWindow(view, LinearLayoutCompat.LayoutParams.MATCH_PARENT,LinearLayoutCompat.LayoutParams.WRAP_CONTENT);

        provinceRecycle = view.findViewById(R.id.province_recycle);
        cityRecycle = view.findViewById(R.id.city_recycle);
        areaRecycle = view.findViewById(R.id.area_recycle);

        getView();
        getData();
        getListener();

        cityWindow.setBackgroundDrawable(new ColorDrawable());
        cityWindow.setOutsideTouchable(false);
        cityWindow.setFocusable(true);
    }

    /**
     * 点击某省，刷新其余两个列表
     */
    public void notifyProvince() {
        // Replaces the single selected name and id, then cascades: notifyCity and notifyArea read
        // mCityPos and mAreaPos, which the province click has reset to 0, so the first city and
        // first district become selected.
        if (provinceSelectedList.size()!=0){
            provinceSelectedList.clear();
        }
        if (provinceIdSelectedList.size()!=0){
            provinceIdSelectedList.clear();
        }
        provinceSelectedList.add(provinceList.get(mProvincePos).name);
        provinceIdSelectedList.add(provinceList.get(mProvincePos).city_id);
        mProvinceAdapter.notifyDataSetChanged();//刷新选中颜色
        notifyCity();
    }

    /**
     * 点击某市，刷新市级和区级列表
     */
    public void notifyCity() {
        if (citySelectedList.size()!=0){
            citySelectedList.clear();
        }
        if (cityIdSelectedList.size()!=0){
            cityIdSelectedList.clear();
        }
        // Indexes through provinceList, not cityList; both hold the same cities once getData or a
        // province click has filled cityList.
        citySelectedList.add(provinceList.get(mProvincePos).son.get(mCityPos).name);
        cityIdSelectedList.add(provinceList.get(mProvincePos).son.get(mCityPos).city_id);
        mCityAdapter.notifyDataSetChanged();
        notifyArea();
    }
    /**
     * 点击某区，刷新区级列表选中状态
     */
    public void notifyArea() {
        if (areaSelectedList.size()!=0){
            areaSelectedList.clear();
        }
        if (areaIdSelectedLlist.size()!=0){
            areaIdSelectedLlist.clear();
        }
        // Needs the chosen city to have at least one district, because mAreaPos is read without a
        // bounds check.
        areaSelectedList.add(provinceList.get(mProvincePos).son.get(mCityPos).son.get(mAreaPos).name);
        areaIdSelectedLlist.add(provinceList.get(mProvincePos).son.get(mCityPos).son.get(mAreaPos).city_id);//选中区县id
        mAreaAdapter.notifyDataSetChanged();
    }
    private void getView() {
        provinceRecycle.setLayoutManager(new LinearLayoutManager(this));
        cityRecycle.setLayoutManager(new LinearLayoutManager(this));
        areaRecycle.setLayoutManager(new LinearLayoutManager(this));

        //省级
        mProvinceAdapter = new ProvinceAdapter(provinceList, this,provinceSelectedList);
        provinceRecycle.setAdapter(mProvinceAdapter);
        // args[0] is the clicked row index; cityList and areaList are cleared and refilled rather
        // than replaced, because the adapters were built over these same list objects.
        mProvinceAdapter.setOnRecyclerItemClickListener(args -> {
            mProvincePos = (int) args[0];
            mCityPos = 0;
            mAreaPos = 0;
            //刷新城市和地区列表
            cityList.clear();
            cityList.addAll(provinceList.get(mProvincePos).son);
            areaList.clear();
            areaList.addAll(cityList.get(mCityPos).son);
            notifyProvince();
        });

        //市级
        mCityAdapter = new CityAndAreaAdapter(cityList, CITY,citySelectedList);
        cityRecycle.setAdapter(mCityAdapter);

        mCityAdapter.setOnRecyclerItemClickListener(args -> {
            mCityPos = (int) args[0];
            mAreaPos = 0;
            //刷新地区列表
            areaList.clear();
            areaList.addAll(cityList.get(mCityPos).son);
            notifyCity();
        });

        //区级
        mAreaAdapter = new CityAndAreaAdapter(areaList, AREA,areaSelectedList);
        areaRecycle.setAdapter(mAreaAdapter);
        mAreaAdapter.setOnRecyclerItemClickListener(args -> {
            mAreaPos = (int) args[0];
            notifyArea();
            // The id lists stay empty until a province or city has been clicked, so row 0 is used,
            // matching the lists getData filled from index 0; for example, picking the third
            // district right away sends the first province, the first city and that district.
            if (provinceIdSelectedList.size()==0){
                provinceName = mProvinceAdapter.getList().get(0).name;
                this.province  = mProvinceAdapter.getList().get(0).city_id;//省id
            }else {
                provinceName = provinceSelectedList.get(0);
                this.province  = provinceIdSelectedList.get(0);//省id
            }
            if (cityIdSelectedList.size()==0){
                cityName = mCityAdapter.getList().get(0).name;
                this.city  = mCityAdapter.getList().get(0).city_id;//市id
            }else {
                cityName = citySelectedList.get(0);
                this.city  = cityIdSelectedList.get(0);//市id
            }
            // notifyArea has just filled this list, so index 0 exists here.
            countyName = areaSelectedList.get(0);
            tvCity.setText(provinceName+cityName+countyName);
            tvCity.setTextColor(ContextCompat.getColor(this,R.color.gray_333));
            this.county = areaIdSelectedLlist.get(0);//区县id
            // Triggers the dismiss listener, which clears isShowPop.
            cityWindow.dismiss();
        });
    }

    private void getListener() {

    }

    private void getData() {

        // Loads the stored province tree from shared preferences, sorts it on a new thread and
        // fills the lists on the main thread.
        List<AreaInfo> provinceInfoList = SharedPrefrenceUtils.getSerializableList(this,"asdfe151g32d1fg3d21f56da165df4a");
        Observable.create((ObservableOnSubscribe<List<AreaInfo>>) emitter -> {
            // Sorts the loaded list in place before emitting it.
            Collections.sort(provinceInfoList, new PinyinComparator());
            emitter.onNext(provinceInfoList);
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sortedList -> {
                    provinceList.addAll(sortedList);
                    mProvinceAdapter.notifyDataSetChanged();//刷新省级列表
                    // mProvincePos and mCityPos are still 0 here, so the first province's cities
                    // and that city's districts are shown; this needs at least one province with
                    // one city.
                    cityList.addAll(sortedList.get(mProvincePos).son);
                    mCityAdapter.notifyDataSetChanged();
                    areaList.addAll(sortedList.get(mProvincePos).son.get(mCityPos).son);
                    mAreaAdapter.notifyDataSetChanged();
                });


    }
    /**
     * Reads a UTF-8 asset line by line, trims each line and joins them with no separator, so line
     * breaks are dropped; on IOException it returns whatever was read so far, possibly an empty
     * string.
     */
    public static String getJson(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        BufferedReader bf = null;
        try {
            bf = new BufferedReader(new InputStreamReader(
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

    //点击空白处去除焦点，隐藏软键盘
    public void CloseKeyBoard() {//收起软键盘
        // Clears focus from all five inputs and asks the input method to hide the keyboard for
        // each input's window token.
        etName.clearFocus();
        etPrice.clearFocus();
        etNum.clearFocus();
        etAddress.clearFocus();
        etDesc.clearFocus();
        InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etName.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(etPrice.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(etNum.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(etAddress.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(etDesc.getWindowToken(), 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Runs only for touches that reach the activity, that is, touches no child view has
        // consumed.
        CloseKeyBoard();
        return super.onTouchEvent(event);
    }
}
