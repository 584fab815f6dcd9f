/*
 * Shows a list of clerks for one county and lets the user search them by nickname or pick a
 * province, city and district from a dropdown. onResume sets the response Type and loads the
 * county list as ApiConfig.ONE. The search box and the refresh/load-more callback dataType send
 * paged searches as ApiConfig.TWO, with the load type in the shared message, so onSuccess and
 * onError know whether to keep or clear rows or to roll back the page. The region popup is built
 * on the first tap of the city button. Its three lists share mProvincePos, mCityPos and mAreaPos,
 * and choosing a district stores it in county and reloads the list.
 */
package com.ralbevio.www.activity;

import android.content.Context;
import android.content.res.AssetManager;
import android.location.LocationManager;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralbevio.www.R;
import com.ralbevio.www.adapter.CityAndAreaAdapter;
import com.ralbevio.www.adapter.ProfessionRvAdapter;
import com.ralbevio.www.adapter.ProvinceAdapter;
import com.ralbevio.www.bean.AreaInfo;
import com.ralbevio.www.bean.ProfessionBean;
import com.ralbevio.www.bean.SuperBean;
import com.ralbevio.www.bean.SupperListBean;
import com.ralbevio.www.bean.UserBean;
import com.ralbevio.www.frame.base.BaseNetActivity;
import com.ralbevio.www.frame.config.ApiConfig;
import com.ralbevio.www.frame.config.LoadTypeConfig;
import com.ralbevio.www.frame.config.RequestConfig;
import com.ralbevio.www.frame.imp.CommonModuleImp;
import com.ralbevio.www.frame.imp.CommonPresenterImp;
import com.ralbevio.www.frame.interfaces.DataListener;
import com.ralbevio.www.frame.utils.SharedPrefrenceUtils;
import com.ralbevio.www.gps.GpsLocation;
import com.ralbevio.www.gps.MyLocationListener;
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

public class ProfessionActivity extends BaseNetActivity<CommonPresenterImp, CommonModuleImp>
        implements DataListener {
    @BindView(R.id.img_return)
    ImageView imgReturn;
    @BindView(R.id.tv_toolbar)
    TextView tvToolbar;
    @BindView(R.id.tv_btn_city)
    TextView tvBtnCity;
    @BindView(R.id.img_diqv_up)
    ImageView imgDiqvUp;
    @BindView(R.id.img_diqv_down)
    ImageView imgDiqvDown;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.et_seek)
    EditText etSearch;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recycle;
    @BindView(R.id.cl)
    ConstraintLayout cl;
    @BindView(R.id.lin_no_data)
    LinearLayout linNoData;

    private static final String TAG = "ProfessionActivity";
    //是否创建过popwindow
    private boolean isCreatePop;
    //popwindow是否正在显示
    private boolean isShowPop;
    //当前所在省
    private int mProvincePos;
    private int mCityPos;//当前所在市
    private int mAreaPos;//当前所在区
    private ProfessionRvAdapter adapter;
    private PopupWindow window;
    /**
     * 1-based page of the search results: load-more raises it, a new search or a refresh sets it
     * to 1, and a failed load-more lowers it again.
     */
    private int page = 1;
    /**
     * One Message reused for every search request; its arg1 carries the load type that onSuccess
     * and onError read back.
     */
    private Message message;
    /**
     * Current search word; while it is null, dataType sends no request, and picking a district
     * sets it back to null.
     */
    private String seek;
    /**
     * Region name sent with Clerks/lists, taken from getLocation() or from the picked district; it
     * stays null when getLocation() gives null.
     */
    private String county;
    /**
     * Matched by substring against region names in setCurrentPos.
     */
    private String location;
    /**
     * Gson type of every response, set in onResume before any request passes it to the presenter.
     */
    private Type type;
    private LocationManager locationManager;
    private GpsLocation mGpsLocation;
    private MyLocationListener myLocationListener;
    private String subLocality;

    //城市
    private CityAndAreaAdapter mCityAdapter;
    //市级集合
    private List<AreaInfo> cityList = new ArrayList<>();
    //区级
    private CityAndAreaAdapter mAreaAdapter;
    //区级集合
    private List<AreaInfo> areaList = new ArrayList<>();
    //省级
    private ProvinceAdapter mProvinceAdapter;
    //省级集合
    private List<AreaInfo> provinceList = new ArrayList<>();
    //省级列表
    private RecyclerView provinceRecycle;
    //市级列表
    private RecyclerView cityRecycle;
    //区级列表
    private RecyclerView areaRecycle;
    //省级选中后的台头
    private List<String> provinceSelectedList = new ArrayList<>();
    //市级选中的台头
    private List<String> citySelectedList = new ArrayList<>();
    //区级选中的台头
    private List<String> areaSelectedList = new ArrayList<>();
    /**
     * Level flag given to CityAndAreaAdapter for the city list; AREA below marks the district
     * list.
     */
    private final int CITY = 1;
    private final int AREA = 2;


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
        // With no known location, the button keeps its layout text and county stays null for the
        // first request.
        if (getLocation() != null) {
            county = getLocation();
            //显示当前位置
            tvBtnCity.setText(county);
        }
        tvToolbar.setText("业务员");
        initRecyclerView(recycle, refreshLayout, this);
        adapter = new ProfessionRvAdapter(this);
        recycle.setAdapter(adapter);
        message = new Message();
        //pop尚未创建
        isCreatePop = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        type = new TypeToken<SuperBean<SupperListBean<ProfessionBean>>>() {
        }.getType();
        // Runs on every resume, so coming back to the screen reloads the list for the current
        // county.
        initDatas();

        //返回逻辑
        imgReturn.setOnClickListener((view) -> {
            finish();
        });

        //点击显示城市弹框
        tvBtnCity.setOnClickListener((view) -> {
            CloseKeyBoard();
            // Three states: never built means build then open, shown means close, built but hidden
            // means open.
            if (isCreatePop) {
                if (isShowPop) {//关闭
                    closePop();
                } else {
                    openPop();
                }
            } else {
                initPopupWindow();
                isCreatePop = true;
                openPop();
            }
        });
        etSearch.setOnEditorActionListener((view, i, keyEvent) -> {
            // The action fires only on release of the Enter key (ACTION_UP), so
            // one press sends one search. IME actions that arrive with a null event are ignored,
            // but the return below still consumes them.
            if (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
                // Whitespace alone counts as empty, but the untrimmed text is what gets stored in
                // seek.
                if (TextUtils.isEmpty(view.getText().toString().trim())) {
                    showToast("请输入业务员昵称");
                } else {
                    seek = view.getText().toString();
                    // A new search starts again at the first page.
                    page = 1;

                    Map<String, Object> map = seekProfessionMap();
                    // NORMAL makes onSuccess clear the old rows and show only this result.
                    message.arg1 = LoadTypeConfig.NORMAL;
                    presenter.universalNode(RequestConfig.POST_DATA, ApiConfig.TWO,
                            message, type, "Clerks/searchClerk", map);
                }
                // The field is emptied in both branches; the word lives on only in seek for later
                // pages.
                view.setText(null);
            }
            return true;
        });
    }

    /**
     * 搜索业务员请求参数集合
     */
    private Map<String, Object> seekProfessionMap() {
        // Builds the search body through a BaseBean subclass; seek and page are read when the map
        // is built, so callers must set them first.
        BaseBean baseBean = new BaseBean() {
            @Override
            protected Map<String, Object> getMap() {
                HashMap<String, Object> map = new HashMap<>();
                map.put("uid", UserBean.getUserBean(ProfessionActivity.this).getId());
                map.put("token", UserBean.getUserBean(ProfessionActivity.this).getToken());
                map.put("word", seek);
                map.put("page", page);
                return map;
            }
        };
        return baseBean.toMap();
    }

    public void CloseKeyBoard() {
        // Focus is cleared before the keyboard is hidden, so the field does not keep the cursor.
        etSearch.clearFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
    }

    /**
     * 触摸事件监听
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Reached only for touches that no child view consumed.
        CloseKeyBoard();
        return super.onTouchEvent(event);
    }

    @Override
    public void initListener() {
        super.initListener();
        // Each listener returns false so the touch still reaches the view's own scrolling and
        // refresh handling.
        ll.setOnTouchListener((view, motionEvent) -> {
            CloseKeyBoard();
            return false;
        });
        refreshLayout.setOnTouchListener((view, motionEvent) -> {
            CloseKeyBoard();
            return false;
        });
        recycle.setOnTouchListener((view, motionEvent) -> {
            CloseKeyBoard();
            return false;
        });
    }

    /**
     * 请求数据
     */
    public void initDatas() {
        // Sends the county list request without a page or Message, so onSuccess gets it as
        // ApiConfig.ONE and always replaces the rows.
        BaseBean baseBean = new BaseBean() {
            @Override
            protected Map<String, Object> getMap() {
                Map<String, Object> map = new HashMap<>();
                map.put("uid", UserBean.getUserBean(ProfessionActivity.this).getId());
                map.put("token", UserBean.getUserBean(ProfessionActivity.this).getToken());
                map.put("county", county);
                return map;
            }
        };
        Map<String, Object> map = baseBean.toMap();
        presenter.universalNode(RequestConfig.POST_DATA, ApiConfig.ONE,
                type, "Clerks/lists", map);
    }

    @Override
    public void onSuccess(RequestConfig config, ApiConfig apiConfig, Object data, Message message) {
        // Code 1 means success and code 99 sends the user to login; other codes change nothing for
        // ONE, and for TWO only the row and animation handling before the check takes effect.
        switch (apiConfig) {
            case ONE:
                SuperBean<SupperListBean<ProfessionBean>> bean1 = (SuperBean<SupperListBean<ProfessionBean>>) data;
                if (bean1.code == 1) {
                    // The rows are cleared first, so an empty result here always ends with
                    // linNoData shown.
                    adapter.getData().clear();
                    if (bean1.data == null || bean1.data.data == null || bean1.data.data.size() <= 0) {
                        //当列表没有数据时
                        if (adapter.getData().size() > 0) {
                            linNoData.setVisibility(View.GONE);
                        } else {
                            linNoData.setVisibility(View.VISIBLE);
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        //有数据显示列表
                        List<ProfessionBean> datas = bean1.data.data;
                        linNoData.setVisibility(View.GONE);
                        adapter.initData(datas);
                    }
                } else if (bean1.code == 99) {
                    showToast(bean1.msg);
                    intoLoginActivity();
                }
                break;
            case TWO:
                SuperBean<SupperListBean<ProfessionBean>> bean2 = (SuperBean<SupperListBean<ProfessionBean>>) data;
                // arg1 picks the handling: MORE keeps the rows and stops the load-more animation,
                // REFRESH stops the refresh animation and clears, and anything else, as in a new
                // search, clears.
                int arg1 = message.arg1;
                if (arg1 == LoadTypeConfig.MORE) {
                    refreshLayout.finishLoadMore();
                } else if (LoadTypeConfig.REFRESH == arg1) {
                    refreshLayout.finishRefresh();
                    adapter.getData().clear();
                } else {
                    adapter.getData().clear();
                }
                if (bean2.code == 1) {
                    if (bean2.data == null || bean2.data.data == null || bean2.data.data.size() <= 0) {
                        // On an empty load-more page the earlier rows stay and the no-data view
                        // stays hidden; an empty first page shows it.
                        if (adapter.getData().size() > 0) {
                            linNoData.setVisibility(View.GONE);
                        } else {
                            linNoData.setVisibility(View.VISIBLE);
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        linNoData.setVisibility(View.GONE);
                        List<ProfessionBean> datas = bean2.data.data;
                        adapter.initData(datas);
                    }
                } else if (bean2.code == 99) {
                    showToast(bean2.msg);
                    intoLoginActivity();
                }
                break;
        }
    }

    @Override
    public void onError(RequestConfig config, ApiConfig apiConfig, String error, Message message) {
        // A failed load-more gives back the page it raised.
        if (apiConfig == ApiConfig.TWO && message.arg1 == LoadTypeConfig.MORE) {
            page -= 1;
        }
        showToast(netWorkError);
    }

    private void openPop() {
        isShowPop = true;
        // The arrows are swapped so the icon points up while the popup is open, and closePop swaps
        // them back.
        imgDiqvDown.setVisibility(View.INVISIBLE);
        imgDiqvUp.setVisibility(View.VISIBLE);
        window.showAsDropDown(tvBtnCity, 0, 0, Gravity.BOTTOM);
    }

    private void closePop() {
        isShowPop = false;
        imgDiqvDown.setVisibility(View.VISIBLE);
        imgDiqvUp.setVisibility(View.INVISIBLE);
        window.dismiss();
    }

    @Override
    public int createLayout() {
        return R.layout.activity_profession;
    }

    public void initPopupWindow() {
        // Runs once per activity; getView must come before getData, because getData's subscriber
        // notifies the adapters that getView creates.
        View popupLayout = LayoutInflater.from(this).inflate(R.layout.layout_pop_city, null);
        window = new PopupWindow(popupLayout,
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        provinceRecycle = popupLayout.findViewById(R.id.province_recycle);
        cityRecycle = popupLayout.findViewById(R.id.city_recycle);
        areaRecycle = popupLayout.findViewById(R.id.area_recycle);

        //省级、市、区级获取
        getView();
        getData();
    }

    /**
     * 刷新适配器
     */
    public void notifyProvince() {
        // Keeps exactly one header name, then cascades through notifyCity and notifyArea. It
        // requires that the selected province has a city at mCityPos with a district at mAreaPos,
        // or the get calls throw.
        if (provinceSelectedList.size() != 0) {
            provinceSelectedList.clear();
        }
        provinceSelectedList.add(provinceList.get(mProvincePos).name);
        mProvinceAdapter.notifyDataSetChanged();
        notifyCity();
    }

    /**
     * 刷新适配器
     */
    public void notifyCity() {
        if (citySelectedList.size() != 0) {
            citySelectedList.clear();
        }
        // The name is read from provinceList through the position fields, so the click handlers
        // set those fields before they call this.
        citySelectedList.add(provinceList.get(mProvincePos).son.get(mCityPos).name);
        mCityAdapter.notifyDataSetChanged();
        notifyArea();
    }

    /**
     * 刷新适配器
     */
    public void notifyArea() {
        if (areaSelectedList.size() != 0) {
            areaSelectedList.clear();
        }
        areaSelectedList.add(provinceList.get(mProvincePos).son.get(mCityPos).son.get(mAreaPos).name);
        mAreaAdapter.notifyDataSetChanged();
    }


    /**
     * 初始化
     */
    private void getView() {
        //初始化目录选项
        provinceRecycle.setLayoutManager(new LinearLayoutManager(this));
        cityRecycle.setLayoutManager(new LinearLayoutManager(this));
        areaRecycle.setLayoutManager(new LinearLayoutManager(this));
        //初始化适配器
        mProvinceAdapter = new ProvinceAdapter(provinceList, this, provinceSelectedList);
        provinceRecycle.setAdapter(mProvinceAdapter);
        // Picking a province resets city and district to the first entries and refills cityList
        // and areaList in place before the headers are refreshed.
        mProvinceAdapter.setOnRecyclerItemClickListener((Object... data) -> {
                    mProvincePos = (int) data[0];
                    mCityPos = 0;
                    mAreaPos = 0;
                    cityList.clear();
                    cityList.addAll(provinceList.get(mProvincePos).son);
                    areaList.clear();
                    areaList.addAll(cityList.get(mCityPos).son);
                    notifyProvince();
                }
        );
        //市级
        mCityAdapter = new CityAndAreaAdapter(cityList, CITY, citySelectedList);
        cityRecycle.setAdapter(mCityAdapter);
        // Picking a city resets the district to the first one and refills only the district list.
        mCityAdapter.setOnRecyclerItemClickListener((Object... data) -> {
            mCityPos = (int) data[0];
            mAreaPos = 0;
            areaList.clear();
            areaList.addAll(cityList.get(mCityPos).son);
            notifyCity();
        });
        //区级
        mAreaAdapter = new CityAndAreaAdapter(areaList, AREA, areaSelectedList);
        areaRecycle.setAdapter(mAreaAdapter);
        // Picking a district shows its name, makes it the county, reloads the list and clears
        // seek, so later refresh or load-more calls send no old search. It then closes the popup
        // the way closePop does.
        mAreaAdapter.setOnRecyclerItemClickListener((Object... data) -> {
            mAreaPos = (int) data[0];
            notifyArea();
            tvBtnCity.setText(areaSelectedList.get(0));
            county = areaSelectedList.get(0);
            initDatas();
            seek = null;
            isShowPop = false;
            imgDiqvDown.setVisibility(View.VISIBLE);
            imgDiqvUp.setVisibility(View.INVISIBLE);
            window.dismiss();
        });
    }

    private void getData() {
        // Reads the region tree saved in preferences under this key; the three lists start empty
        // until the subscriber below fills them.
        List<AreaInfo> list = SharedPrefrenceUtils.getSerializableList(this, "asdfe151g32d1fg3d21f56da165df4a");
        //异步中取数据解析
        Observable.create((ObservableOnSubscribe<List<AreaInfo>>) e -> {
            //排序
            Collections.sort(list, new PinyinComparator());
            e.onNext(list);
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sortedList -> {
                    provinceList.addAll(sortedList);
                    mProvinceAdapter.notifyDataSetChanged();

                    // The city and district lists start from the current positions, which are 0
                    // unless set before.
                    cityList.addAll(sortedList.get(mProvincePos).son);
                    mCityAdapter.notifyDataSetChanged();

                    areaList.addAll(sortedList.get(mProvincePos).son.get(mCityPos).son);
                    mAreaAdapter.notifyDataSetChanged();
                });
    }


    /**
     * 判断是否包含当前地址
     */
    private void setCurrentPos(List<AreaInfo> list) {
        boolean isContains = true;
        for (int i = 0; i < list.size(); i++) {
            if (isContains) {//尚未找到时继续遍历省级集合
                AreaInfo areaInfo = list.get(i);//先得到当前省级对象
                if (location.contains(areaInfo.name)) {//如果包含则继续遍历市级集合
                    mProvincePos = i;//当前所在省
                    provinceSelectedList.add(areaInfo.name);
                    List<AreaInfo> cityList = areaInfo.son;
                    for (int y = 0; y < cityList.size(); y++) {
                        if (isContains) {//尚未找到时继续遍历市级集合
                            if (location.contains(cityList.get(y).name)) {//如果包含则遍历区级集合
                                mCityPos = y;
                                citySelectedList.add(cityList.get(y).name);
                                List<AreaInfo> areaList = cityList.get(y).son;
                                for (int z = 0; z < areaList.size(); z++) {
                                    if (location.contains(areaList.get(z).name)) {//如果包含则中断循环
                                        mAreaPos = z;
                                        areaSelectedList.add(areaList.get(z).name);
                                        isContains = false;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads an asset as UTF-8 and joins its trimmed lines with no line breaks. On an IOException
     * it returns whatever was read so far, which may be an empty string.
     */
    public static String getJson(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        BufferedReader bf;
        try {
            bf = new BufferedReader(new InputStreamReader(assetManager.open(fileName), "utf-8"));
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line.trim());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    @Override
    public void dataType(int flag) {
        // Load-more and refresh adjust page and record the type in message, then stop their
        // animations at once; onSuccess stops them again when the reply comes.
        if (flag == LoadTypeConfig.MORE) {
            page++;
            message.arg1 = LoadTypeConfig.MORE;
            refreshLayout.finishLoadMore();
        } else if (flag == LoadTypeConfig.REFRESH) {
            page = 1;
            message.arg1 = LoadTypeConfig.REFRESH;
            refreshLayout.finishRefresh();
        }
        // Only an active search is paged. Example: with seek "张" and page 1, a load-more sends
        // word "张" with page 2. Without a search nothing is sent and page goes back to 1.
        if (seek != null) {
            Map<String, Object> map = seekProfessionMap();
            presenter.universalNode(RequestConfig.POST_DATA, ApiConfig.TWO,
                    message, type, "Clerks/searchClerk", map);
        } else {
            page = 1;
        }
    }
}
