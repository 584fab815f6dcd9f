/*
 * Provides a form for posting a sale listing: the user enters name, quantity, price, site and
 * description, picks a category from a bottom popup, picks a region from a three-column popup, and
 * attaches photos. Each photo is uploaded as soon as it is picked or shot: onActivityResult turns
 * the result into a File, initPhotoUpLoad sends it under ApiConfig.TWO, and onSuccess appends the
 * returned urls to the grid adapter's image list. The region popup is built once from initView.
 * Its province, city and county columns share lists with this activity, which the click handlers
 * and the notify chain rewrite in place. intoSell validates the form, joins the image urls and
 * posts them under ApiConfig.ONE; a reply with code 1 closes the screen and code 99 opens login.
 */
package com.ralbevio.www.activity;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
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

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.ralbevio.www.R;
import com.ralbevio.www.adapter.CityAndAreaAdapter;
import com.ralbevio.www.adapter.MyChushouDetailsRvAdapter;
import com.ralbevio.www.adapter.ProvinceAdapter;
import com.ralbevio.www.adapter.YearSelectedRvAdapter;
import com.ralbevio.www.bean.AreaInfo;
import com.ralbevio.www.bean.ShangpinDetailsBean;
import com.ralbevio.www.bean.SuperBean;
import com.ralbevio.www.bean.UpLoadPhotoBean;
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
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * initView reads the annotated views and initListener reads cityWindow, so the views must be bound
 * and initView must have run before initListener.
 */
public class StartSellActivity extends BaseNetActivity<CommonPresenterImp, CommonModuleImp> {

    @BindView(R.id.img_return)
    ImageView imgReturn;
    @BindView(R.id.tv_conserve)
    TextView tvConserve;
    @BindView(R.id.tv_toolbar)
    TextView tvToolbar;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_num)
    EditText etNum;
    @BindView(R.id.et_price)
    EditText etPrice;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.et_desc)
    EditText etDesc;
    @BindView(R.id.tv_againSell)
    TextView tvAgainSell;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_dizhi)
    TextView tvCity;
    @BindView(R.id.sv)
    NestedScrollView sv;
    /**
     * Grid adapter whose getImgs list is the single store of uploaded images: onSuccess adds to
     * it, deleteImage removes from it, and intoSell joins its urls.
     */
    private MyChushouDetailsRvAdapter adapter;
    /**
     * Reassigned each time the category or photo popup opens; the click lambdas read this field
     * when clicked, so they dismiss the most recently created popup.
     */
    private PopupWindow window;
    private ArrayList<String> types = new ArrayList<>();
    /**
     * Parallel to types, so the category at index i is sent as typeId.get(i); for example, picking
     * the third row sets classid to 20.
     */
    private ArrayList<Integer> typeId = new ArrayList<>();
    /**
     * Gson type for the upload reply, built once in initView and passed with every photo upload so
     * that onSuccess can cast the bean to SuperBean<UpLoadPhotoBean>.
     */
    private Type uploadType;
    /**
     * Holds the gallery file last picked or the camera output target; gotoCamera creates it before
     * launching the camera so that the request-200 result can upload the same path.
     */
    private File mFile;
    /**
     * 0 means no category is chosen yet; intoSell refuses to post until initTypePop stores one of
     * the typeId values here.
     */
    private int classid = 0;
    //所选市区并列共三列
    private PopupWindow cityWindow;
    /**
     * Lets a tap on tvCity toggle the region popup; the dismiss listener in initListener resets it
     * when the popup closes without closePop.
     */
    private boolean isShowPop;
    private RecyclerView provinceRecycle;
    private RecyclerView cityRecycle;
    private RecyclerView areaRecycle;
    private CityAndAreaAdapter mAreaAdapter;
    private CityAndAreaAdapter mCityAdapter;
    private ProvinceAdapter mProvinceAdapter;

    //省、市、区县的数据及选中名称
    private List<AreaInfo> provinceList = new ArrayList<>();
    /**
     * Each selected list holds at most one entry, the highlight handed to its adapter; the notify
     * methods clear and refill these lists.
     */
    private List<String> provinceSelectedList = new ArrayList<>();
    private List<AreaInfo> cityList = new ArrayList<>();
    private List<String> citySelectedList = new ArrayList<>();
    private List<AreaInfo> areaList = new ArrayList<>();
    private List<String> areaSelectedList = new ArrayList<>();
    //标记省份、城市、区县的id
    private List<Integer> provinceIdSelectedList = new ArrayList<>();
    private List<Integer> cityIdSelectedList = new ArrayList<>();
    private List<Integer> areaIdSelectedLlist = new ArrayList<>();

    /**
     * Passed to CityAndAreaAdapter to tell the city column from the county column.
     */
    private final int CITY = 1;
    private final int AREA = 2;

    //选中的省、市、区的下标
    private int mProvincePos;
    private int mCityPos;
    private int mAreaPos;

    //确定点击的省市区
    private String provinceName;
    private String cityName;
    private String countyName;

    //选中的省、市、区县id
    private int province;
    private int city;
    private int county;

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
        // The details layout is reused; initView retitles it and hides the save button.
        return R.layout.activity_mychushou_details;
    }

    @Override
    public void initView() {
        tvConserve.setVisibility(View.GONE);
        tvToolbar.setText("发布出售");
        tvAgainSell.setText("发布出售");
        // cityWindow is created here, and initListener attaches a dismiss listener to it.
        initPopupWindow();
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new MyChushouDetailsRvAdapter(this);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setAdapter(adapter);
        // The grid sits inside the NestedScrollView, so it leaves scrolling to the outer view.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setFocusable(false);
        // The four labels line up by index with the ids on the next line.
        Collections.addAll(types, "工程小苗", "各种果树", "水生植物", "精美草坪");
        Collections.addAll(typeId, 18, 19, 20, 21);
        uploadType = new TypeToken<SuperBean<UpLoadPhotoBean>>() {
        }.getType();
    }

    @Override
    public void initListener() {
        super.initListener();
        imgReturn.setOnClickListener(view -> finish());
        tvType.setOnClickListener(view -> {
            // The keyboard is hidden first, so it is down before the bottom popup shows.
            CloseKeyBoard();
            initTypePop(types);
        });
        tvCity.setOnClickListener(view -> {
            CloseKeyBoard();
            if (isShowPop) {
                closePop();
            } else {
                openPop();
            }
        });
        // The county click dismisses the popup directly instead of calling closePop, so this keeps
        // isShowPop in step; otherwise the next tap on tvCity would call closePop instead of
        // opening the popup.
        cityWindow.setOnDismissListener(() -> {
            if (!cityWindow.isShowing()) {
                isShowPop = false;
            }

        });
        adapter.setOnItemDeleteClickListener(this::deleteImage);
        // The tapped position is ignored; every add tap opens the same source chooser.
        adapter.setOnItemAddClickListener(position -> initPhotoPop());
        tvAgainSell.setOnClickListener(view -> intoSell());
        // A touch-down anywhere on the scroll area hides the keyboard; returning false lets the
        // scroll view still handle the gesture.
        sv.setOnTouchListener((view, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                CloseKeyBoard();
            }
            return false;
        });
    }

    /**
     * Treats the keyboard as shown when the gap between the decor view height and the bottom of
     * the visible frame is not fully explained by the bar height; for example, a height of 2340, a
     * visible bottom of 1500 and a bar of 0 leave a gap of 840, so the result is true.
     */
    private boolean isSoftShowing() {
        //获取当前屏幕的大小
        int screenHeight = getWindow().getDecorView().getHeight();
        //获取View可见区域的bottom
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);

        return screenHeight - rect.bottom - getSoftButtonsBarHeight() != 0;
    }

    //底部虚拟按键栏的高度
    private int getSoftButtonsBarHeight() {
        DisplayMetrics metrics = new DisplayMetrics();
        //这个方法获取可能不是真实屏幕的高度
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int usableHeight = metrics.heightPixels;
        //获取当前屏幕的真实高度
        getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int realHeight = metrics.heightPixels;
        if (realHeight > usableHeight) {
            return realHeight - usableHeight;
        } else {
            return 0;
        }
    }

    /**
     * 删除图片
     *
     * @param position
     */
    private void deleteImage(int position) {
        // position comes from the adapter's delete callback and indexes its image list directly;
        // the full refresh also renumbers the items after it.
        adapter.getImgs().remove(position);
        adapter.notifyDataSetChanged();
    }

    /**
     * 发布苗木
     */
    private void intoSell() {
        String name = etName.getText().toString();
        String num = etNum.getText().toString();
        String price = etPrice.getText().toString();
        String address = tvCity.getText().toString();
        String site = etAddress.getText().toString();
        String desc = etDesc.getText().toString();
        if (classid == 0) {
            showToast("请选择商品种类");
            return;
        }
        // tvCity keeps its prompt text until a county is picked, so matching the prompt means no
        // region was chosen.
        if (address.equals("请选择出售地区")){
            showToast("请选择出售地区");
            return;
        }
        if (adapter.getImgs().size() == 0) {
            showToast("请至少上传1张照片");
            return;
        }
        // address is left out of this list because it was checked above.
        ArrayList<String> strs = new ArrayList<>();
        Collections.addAll(strs, name, num, price, site, desc);
        for (String str : strs) {
            if (TextUtils.isEmpty(str)) {
                showToast("请将信息填写完整");
                return;
            }
        }
        StringBuilder sb = new StringBuilder();
        List<ShangpinDetailsBean.ImgsBean> imgs = adapter.getImgs();
        // Joins the urls with commas between them and none at the end: three images give a,b,c,
        // and a single image gives its url alone.
        for (int i = 0; i < imgs.size(); i++) {
            String url = imgs.get(i).getUrl();
            if (i != imgs.size() - 1) {
                sb.append(url + ",");
            } else {
                sb.append(url);
            }
        }

        String imgUrl = sb.toString();
        // The fields come from getMap in this anonymous BaseBean and are converted by toMap.
        // province, city, county and classid are read from the activity fields, so they carry the
        // last committed picker and category choices.
        Map<String, Object> map = new BaseBean() {
            @Override
            protected Map<String, Object> getMap() {
                Map<String, Object> map = new HashMap<>();
                map.put("uid", UserBean.getUserBean(StartSellActivity.this).getId());
                map.put("token", UserBean.getUserBean(StartSellActivity.this).getToken());
                map.put("price", price);
                map.put("desc", desc);
                map.put("name", name);
                map.put("type", 1);
                map.put("imgs", imgUrl);
                map.put("num", num);
                map.put("province", StartSellActivity.this.province);
                map.put("city", StartSellActivity.this.city);
                map.put("county", StartSellActivity.this.county);
                map.put("site", site);
                map.put("classid", StartSellActivity.this.classid);
                return map;
            }
        }.toMap();
        Type type = new TypeToken<SuperBean>() {
        }.getType();
        // The reply comes back to onSuccess under ApiConfig.ONE as a plain SuperBean.
        presenter.universalNode(RequestConfig.POST_DATA, ApiConfig.ONE, type, "Saplings/addSapling", map);
    }

    /**
     * 初始化类型弹出框
     *
     * @param strings
     */
    private void initTypePop(ArrayList<String> strings) {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_pop_years, null);
        window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.WRAP_CONTENT);

        RecyclerView rv = view.findViewById(R.id.recyclerView);
        rv.setLayoutManager(new LinearLayoutManager(this));
        YearSelectedRvAdapter adapter = new YearSelectedRvAdapter(this, strings);
        rv.setAdapter(adapter);
        adapter.setOnRecyclerItemClickListener(objects -> {
            Integer position = (Integer) objects[0];
            window.dismiss();
            classid = typeId.get(position);
            tvType.setText(adapter.getYears().get(position));
            tvType.setTextColor(ContextCompat.getColor(this, R.color.gray_333));
        });

        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.setOutsideTouchable(true);
        // Dims the activity window while the popup is up; the dismiss listener restores full
        // opacity.
        setAlpha(0.9f);
        window.setAnimationStyle(R.style.animImg_upLoad);
        // Anchored to the bottom of the window; tvType only supplies the window token.
        window.showAtLocation(tvType, Gravity.BOTTOM, 0, 0);
        window.setOnDismissListener(() -> setAlpha(1f));

    }

    /**
     * 初始化图片加载弹出框
     */
    private void initPhotoPop() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_pop_upload_photo, null);
        window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.WRAP_CONTENT);

        View tvNext = view.findViewById(R.id.tv_next);
        View tvCamera = view.findViewById(R.id.tv_camera);
        View tvPhoto = view.findViewById(R.id.tv_photo);
        tvNext.setOnClickListener(v -> window.dismiss());
        tvCamera.setOnClickListener(v -> {
            window.dismiss();
            gotoCamera();
        });
        tvPhoto.setOnClickListener(v -> {
            window.dismiss();
            Intent intent = new Intent(Intent.ACTION_PICK);
            // Limits the picker to images in the shared media store.
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(intent, 100);
        });

        window.setBackgroundDrawable(new ColorDrawable());
        window.setOutsideTouchable(true);
        setAlpha(0.9f);
        window.setAnimationStyle(R.style.animImg_upLoad);
        window.showAtLocation(recyclerView, Gravity.BOTTOM, 0, 0);
        window.setOnDismissListener(() -> setAlpha(1f));
    }

    /**
     * 启动相机
     */
    private void gotoCamera() {
        mFile = new File(getExternalCacheDir(), "output_image.jpg");
        try {
            if (mFile.exists()) {
                mFile.delete();
            }
            mFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Uri imageUri;
        // From Android 7.0, file URIs may not be passed to another app, so a content URI is taken
        // from the FileProvider registered under this authority, which must match the declared
        // provider.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {// 7.0以上需要用provider方式提供资源共享
            imageUri = FileProvider.getUriForFile(this,
                    "com.ralbevio.www.activity.provider", mFile);
        } else {
            imageUri = Uri.fromFile(mFile);
        }

        Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intentCamera, 200);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 100) {
                Uri uri = data.getData();
                String scheme = uri.getScheme();
                if (scheme.equals("file")) {
                    String path = uri.getPath();
                    mFile = new File(path);
                    initPhotoUpLoad(mFile);

                } else if (scheme.equals("content")) {
                    String path = getPathFromProvider(uri);
                    if (path != null) {
                        mFile = new File(path);
                        initPhotoUpLoad(mFile);
                    }
                }
            } else if (requestCode == 200) {
                // data is not read here because the camera was told to write into mFile.
                initPhotoUpLoad(mFile);
            }
        }
    }

    /**
     * 获取图片路径
     *
     * @param uri
     * @return
     */
    private String getPathFromProvider(Uri uri) {
        if (uri == null) {
            return null;
        }
        String result = null;
        ContentResolver resolver = getContentResolver();
        String[] ponits = new String[]{MediaStore.Images.ImageColumns.DATA};
        Cursor cursor = resolver.query(uri, ponits, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
            result = cursor.getString(cursor.getColumnIndex(ponits[0]));
        }
        return result;
    }

    /**
     * 上传图片
     *
     * @param file
     */
    public void initPhotoUpLoad(File file) {
        // Sent as a file commit to Login/upload with sapling as the extra argument; the reply
        // arrives in onSuccess under ApiConfig.TWO, parsed with uploadType.
        presenter.universalNode(RequestConfig.FILE_COMMIT, ApiConfig.TWO, uploadType, "Login/upload", file, "sapling");
    }

    @Override
    public void onSuccess(RequestConfig requestConfig, ApiConfig apiConfig, Object bean, Message message) {
        switch (apiConfig) {
            case ONE:
                SuperBean bean1 = (SuperBean) bean;
                showToast(bean1.msg);
                if (bean1.code == 1) {
                    finish();
                } else if (bean1.code == 99) {
                    intoLoginActivity();
                }
                break;
            case TWO:
                // The photo url goes into url, which intoSell joins into imgs; photob is kept
                // beside it as allurl.
                SuperBean<UpLoadPhotoBean> bean2 = (SuperBean<UpLoadPhotoBean>) bean;
                showToast(bean2.msg);
                if (bean2.code == 1) {
                    String url = bean2.data.getPhoto();
                    String allUrl = bean2.data.getPhotob();
                    ShangpinDetailsBean.ImgsBean imgs = new ShangpinDetailsBean.ImgsBean();
                    imgs.setUrl(url);
                    imgs.setAllurl(allUrl);
                    adapter.getImgs().add(imgs);
                    // The new image goes to the end of the list, so images keep the order in which
                    // their uploads finished.
                    adapter.notifyDataSetChanged();
                } else if (bean2.code == 99) {
                    intoLoginActivity();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(RequestConfig requestConfig, ApiConfig apiConfig, String error, Message message) {
        // The same generic network message is shown whichever request failed.
        showToast(netWorkError);
    }

    /**
     * Sets the opacity of the whole activity window; 1 is fully opaque.
     */
    private void setAlpha(float v) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = v;
        getWindow().setAttributes(lp);
    }

    /**
     * 打开选择省市区框
     */
    private void openPop() {
        // The flag is set before showing, so the toggle in initListener sees the popup as open;
        // the popup drops below the toolbar title.
        isShowPop = true;
        cityWindow.showAsDropDown(tvToolbar, 0, 0, Gravity.BOTTOM);

    }

    /**
     * 关闭选择省市区框
     */
    private void closePop() {
        isShowPop = false;
        cityWindow.dismiss();
    }

    /***
     * 获取城市数据,下面是整个所选城市数据设置
     * */
    public void initPopupWindow() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_pop_city, null);
        //获取popuwindow
        cityWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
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
     * 通知省布局数据发生改变
     */
    public void notifyProvince() {
        if (provinceSelectedList.size() != 0) {
            provinceSelectedList.clear();
        }
        if (provinceIdSelectedList.size() != 0) {
            provinceIdSelectedList.clear();
        }
        provinceSelectedList.add(provinceList.get(mProvincePos).name);
        provinceIdSelectedList.add(provinceList.get(mProvincePos).city_id);
        mProvinceAdapter.notifyDataSetChanged();
        notifyCity();

    }

    /**
     * 通知市布局数据发生改变
     */
    public void notifyCity() {
        if (citySelectedList.size() != 0) {
            citySelectedList.clear();
        }
        if (cityIdSelectedList.size() != 0) {
            cityIdSelectedList.clear();
        }
        // Reading index mCityPos requires the chosen province to have that many cities; the
        // handlers reset the index to 0 when the province changes.
        citySelectedList.add(provinceList.get(mProvincePos).son.get(mCityPos).name);
        cityIdSelectedList.add(provinceList.get(mProvincePos).son.get(mCityPos).city_id);
        mCityAdapter.notifyDataSetChanged();
        notifyArea();
    }

    /**
     * 通知县区布局数据发生改变
     */
    public void notifyArea() {
        if (areaSelectedList.size() != 0) {
            areaSelectedList.clear();
        }
        if (areaIdSelectedLlist.size() != 0) {
            areaIdSelectedLlist.clear();
        }
        // Walks the full tree from the province down, so the county highlight matches whatever
        // province and city positions are current.
        areaSelectedList.add(provinceList.get(mProvincePos).son.get(mCityPos).son.get(mAreaPos).name);
        areaIdSelectedLlist.add(provinceList.get(mProvincePos).son.get(mCityPos).son.get(mAreaPos).city_id);
        mAreaAdapter.notifyDataSetChanged();
    }


    /**
     * Each column's adapter shares its data list and its selected list with this activity, so the
     * handlers edit those lists in place and then notify instead of passing new lists.
     */
    private void getView() {
        provinceRecycle.setLayoutManager(new LinearLayoutManager(this));
        cityRecycle.setLayoutManager(new LinearLayoutManager(this));
        areaRecycle.setLayoutManager(new LinearLayoutManager(this));
        mProvinceAdapter = new ProvinceAdapter(provinceList, this, provinceSelectedList);
        provinceRecycle.setAdapter(mProvinceAdapter);
        // Picking a province resets the city and county positions to the first entries and reloads
        // both lower lists before the highlight cascade.
        mProvinceAdapter.setOnRecyclerItemClickListener(args -> {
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
        // Picking a city reloads only the county list from that city and leaves the province
        // highlight untouched.
        mCityAdapter.setOnRecyclerItemClickListener(args -> {
            mCityPos = (int) args[0];
            mAreaPos = 0;
            areaList.clear();
            areaList.addAll(cityList.get(mCityPos).son);
            notifyCity();
        });
        mAreaAdapter = new CityAndAreaAdapter(areaList, AREA, areaSelectedList);
        areaRecycle.setAdapter(mAreaAdapter);
        // A county click commits the region. If no province or city was ever clicked, its selected
        // lists are empty and the first row of that column is used; for example, opening the
        // picker and tapping a county at once takes the province and city from row 0.
        mAreaAdapter.setOnRecyclerItemClickListener(args -> {
            mAreaPos = (int) args[0];
            notifyArea();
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
           // The names are joined with no separator, and the new text also makes intoSell's prompt
           // check pass.
           tvCity.setText(provinceName + cityName + countyName);
            tvCity.setTextColor(ContextCompat.getColor(this,R.color.gray_333));
            county = areaIdSelectedLlist.get(0);
            cityWindow.dismiss();
        });
    }

    /**
     * 获取城市数据
     */
    private void getData() {
        List<AreaInfo> areaInfos = SharedPrefrenceUtils.
                getSerializableList(this, "asdfe151g32d1fg3d21f56da165df4a");
        Observable.create((ObservableOnSubscribe<List<AreaInfo>>) emitter -> {
                    //排序
                    Collections.sort(areaInfos, new PinyinComparator());
                    emitter.onNext(areaInfos);
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sortedList -> {
                    provinceList.addAll(sortedList);
                    mProvinceAdapter.notifyDataSetChanged();
                    cityList.addAll(sortedList.get(mProvincePos).son);
                    mCityAdapter.notifyDataSetChanged();
                    areaList.addAll(sortedList.get(mProvincePos).son.get(mCityPos).son);
                    mAreaAdapter.notifyDataSetChanged();
                });
    }

    private void getListener() {

    }

    /**
     * @params context
     * @params assetsFileName
     * @description 获取assets下的json文件
     */
    public static String getJson(Context context, String assetsFileName) {
        StringBuilder sb = new StringBuilder();
        AssetManager am = context.getAssets();
        try {
            BufferedReader br = new BufferedReader(new InputStreamReader(
                    am.open(assetsFileName), "utf-8"));
            String next = "";
            while (null != (next = br.readLine())) {
                sb.append(next.trim());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }
    /**
     * Clears focus from the five fields and asks the input method to hide the keyboard for each
     * field's window token.
     */
    public void CloseKeyBoard() {
        etName.clearFocus();
        etNum.clearFocus();
        etPrice.clearFocus();
        etAddress.clearFocus();
        etDesc.clearFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etNum.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(etName.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(etPrice.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(etAddress.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(etDesc.getWindowToken(), 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        CloseKeyBoard();
        return super.onTouchEvent(event);
    }

}
