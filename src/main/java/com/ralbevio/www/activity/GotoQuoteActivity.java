/*
 * Lets a user submit a price quote for an item identified by the "goods_details" intent extra. It
 * first loads the item's details to show the poster's avatar, name and phone, then collects a
 * price, a mode toggle, a street address, a province/city/county chosen in a three-column popup,
 * and one or more photos. Each photo is uploaded as soon as it is picked, and the returned URL
 * goes into the grid adapter. The three requests share one presenter, and onSuccess tells them
 * apart by ApiConfig: ONE for details, TWO for upload, THREE for the quote. initListener uses the
 * adapter and the city popup built in initView, so initView must run first.
 */
package com.ralbevio.www.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.provider.MediaStore;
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
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralbevio.www.R;
import com.ralbevio.www.adapter.CityAndAreaAdapter;
import com.ralbevio.www.adapter.MyChushouDetailsRvAdapter;
import com.ralbevio.www.adapter.ProvinceAdapter;
import com.ralbevio.www.bean.AreaInfo;
import com.ralbevio.www.bean.LocationInfo;
import com.ralbevio.www.bean.ShangpinDetailsBean;
import com.ralbevio.www.bean.SuperBean;
import com.ralbevio.www.bean.UpLoadPhotoBean;
import com.ralbevio.www.bean.UserBean;
import com.ralbevio.www.frame.base.BaseNetActivity;
import com.ralbevio.www.frame.config.ApiConfig;
import com.ralbevio.www.frame.config.RequestConfig;
import com.ralbevio.www.frame.imp.CommonModuleImp;
import com.ralbevio.www.frame.imp.CommonPresenterImp;
import com.ralbevio.www.frame.utils.GlideUtils;
import com.ralbevio.www.frame.utils.TextUtil;
import com.ralbevio.www.utils.BaseBean;
import com.ralbevio.www.utils.net.PinyinComparator;

import de.hdodenhof.circleimageview.CircleImageView;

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
 * Screen state is split between the quote form fields and the region popup's index and selection
 * fields further down; the popup's selection feeds the province, city and county ids sent with the
 * quote.
 */
public class GotoQuoteActivity extends BaseNetActivity<CommonPresenterImp, CommonModuleImp> {


    @BindView(R.id.img_return)
    ImageView imgReturn;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_get_on)
    TextView tvGetOn;
    @BindView(R.id.tv_get_off)
    TextView tvGetOff;
    @BindView(R.id.et_price)
    EditText etPrice;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.tv_make_offers)
    TextView tvMakeOffers;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.img_user_icon)
    CircleImageView imgUserIcon;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_toolbar)
    TextView tvToolbar;


    private MyChushouDetailsRvAdapter adapter;
    private PopupWindow photoWindow;
    /**
     * Quote mode: 0 after tapping tv_get_on, 1 after tapping tv_get_off. It is sent as the string
     * "type".
     */
    private int type=0;
    /**
     * Item id from the intent extra, sent as "sid" in both the details request and the quote
     * request.
     */
    private String id;

    /**
     * Supplies the presenter that handles every request on this screen.
     */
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
        return R.layout.activity_goto_quote;
    }

    /**
     * Builds the region popup before the listeners in initListener attach to it. It also sets the
     * fixed three-column photo grid and caches the upload response type.
     */
    @Override
    public void initView() {
        tvToolbar.setText("立即报价");
        initPopupWindow();
        id=getIntent().getStringExtra("goods_details");
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) recyclerView.getItemAnimator();
        // Turns off change animations so that notifyDataSetChanged after an add or delete does not
        // cross-fade the image cells.
        itemAnimator.setSupportsChangeAnimations(false);
        adapter = new MyChushouDetailsRvAdapter(this);
        recyclerView.setAdapter(adapter);

        // Kept in a field because initPhotoUpLoad reuses it for every upload.
        uploadType = new TypeToken<SuperBean<UpLoadPhotoBean>>() {
        }.getType();

    }

    @Override
    public void initData() {
        super.initData();
        // The anonymous BaseBean supplies uid, token and sid through getMap, and the map from
        // toMap is what gets posted.
        Map<String, Object> map = new BaseBean() {
            @Override
            protected Map<String, Object> getMap() {
                Map<String, Object> map = new HashMap<>();
                map.put("uid", UserBean.getUserBean(GotoQuoteActivity.this).getId());
                map.put("token", UserBean.getUserBean(GotoQuoteActivity.this).getToken());
                map.put("sid",id);
                return map;
            }
        }.toMap();
        Type detailType = new TypeToken<SuperBean<ShangpinDetailsBean>>() {
        }.getType();
        // Tagged ONE so that onSuccess fills in the poster's avatar, name and phone from this
        // response.
        presenter.universalNode(RequestConfig.POST_DATA, ApiConfig.ONE, detailType, "Saplings/sdetail", map);
    }

    @Override
    public void initListener() {
        super.initListener();
        imgReturn.setOnClickListener(view -> {
            finish();
        });
        // Deleting removes the entry at the clicked position from the adapter's own list. The same
        // list is later joined into the "imgs" value.
        adapter.setOnItemDeleteClickListener(position -> {
            adapter.getImgs().remove(position);
            adapter.notifyDataSetChanged();
        });
        // Each tap inflates and shows a new photo source popup.
        adapter.setOnItemAddClickListener(position -> initPhotoPop());
        tvCity.setOnClickListener(v -> {
            CloseKeyBoard();
            // isShowPop mirrors whether the region popup is open, so one tap opens it and the next
            // tap closes it.
            if (isShowPop) {
                closePop();
            } else {
                openPop();
            }
        });
        // Resets the flag when the popup closes by another route, such as cityWindow.dismiss after
        // an area is picked. Without this, the next tap on tvCity would try to close an already
        // closed popup instead of opening it.
        cityWindow.setOnDismissListener(() -> {
            if (!cityWindow.isShowing()) {
                isShowPop = false;
            }
        });
        // Returns false so the ScrollView still scrolls; the keyboard is only hidden when a touch
        // starts.
        scrollView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                CloseKeyBoard();
            }
            return false;
        });
    }


    /**
     * Handles the two mode buttons and the submit button.
     */
    @OnClick({R.id.tv_get_on, R.id.tv_get_off, R.id.tv_make_offers})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_on:
                type = 0;
                // Disabling the chosen button marks it as selected and stops repeat taps. The
                // white and gray colors show which of the two is active.
                tvGetOn.setEnabled(false);
                tvGetOff.setEnabled(true);
                tvGetOn.setTextColor(ContextCompat.getColor(this, R.color.white));
                tvGetOff.setTextColor(ContextCompat.getColor(this, R.color.gray_666));

                break;
            case R.id.tv_get_off:
                type = 1;
                tvGetOff.setEnabled(false);
                tvGetOn.setEnabled(true);
                tvGetOff.setTextColor(ContextCompat.getColor(this, R.color.white));
                tvGetOn.setTextColor(ContextCompat.getColor(this, R.color.gray_666));
                break;
            case R.id.tv_make_offers:
                // Checks run in this order: address and price, then the region, then photos. The
                // first failed check shows its toast and stops.
                if (TextUtil.isEmpty(etAddress.getText().toString()) ||
                        TextUtil.isEmpty(etPrice.getText().toString())) {
                    showToast("请将信息填写完整");
                    return;
                }
                // tvCity keeps this prompt text until an area is clicked in the popup. Because of
                // that, this check also guarantees that province, city and county hold real ids.
                if (tvCity.getText().toString().equals("请选择供货地址")) {
                    showToast("请选择供货地址");
                    return;
                }
                if (adapter.getImgs().size() == 0) {
                    showToast("请至少上传1张照片");
                    return;
                }
                String price = etPrice.getText().toString();
                String address = etAddress.getText().toString();
                StringBuilder builder = new StringBuilder();
                List<ShangpinDetailsBean.ImgsBean> imgs = adapter.getImgs();
                // Joins the uploaded URLs with commas and no trailing comma. For example, the URLs
                // a, b, c become "a,b,c".
                for (int i = 0; i < imgs.size(); i++) {
                    String url = imgs.get(i).getUrl();
                    if (i!=imgs.size()-1){
                        builder.append(url + ",");
                    }else {
                        builder.append(url);
                    }
                }
                String imgUrls = builder.toString();
                // The getMap override captures the locals price, address and imgUrls, and the
                // fields type, province, city and county, as they are at this moment.
                Map<String, Object> map = new BaseBean() {
                    @Override
                    protected Map<String, Object> getMap() {
                        Map<String, Object> map = new HashMap<>();
                        map.put("uid", UserBean.getUserBean(GotoQuoteActivity.this).getId());
                        map.put("token", UserBean.getUserBean(GotoQuoteActivity.this).getToken());
                        map.put("sid",id);
                        map.put("type",type+"");
                        map.put("province",province);
                        map.put("city",city);
                        map.put("county",county);
                        map.put("address",address);
                        map.put("price",price);
                        map.put("imgs",imgUrls);
                        return map;
                    }
                }.toMap();
                // A raw SuperBean is enough because only code and msg are read in the THREE
                // branch.
                Type quoteType = new TypeToken<SuperBean>() {
                }.getType();
                presenter.universalNode(RequestConfig.POST_DATA, ApiConfig.THREE, quoteType, "Saplings/addQuote", map);
                break;
        }
    }
    /**
     * Builds the photo source chooser: tv_next only closes it, camera uses request code 200, and
     * gallery uses 100. onActivityResult matches on these codes. The window is dimmed to 0.9 while
     * the popup is shown and restored to 1.0 by the dismiss listener.
     */
    private void initPhotoPop() {
        View photoView = LayoutInflater.from(this).inflate(R.layout.layout_pop_upload_photo, null);
        photoWindow = new PopupWindow(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View tvNext = photoView.findViewById(R.id.tv_next);
        View tvCamera = photoView.findViewById(R.id.tv_camera);
        View tvLocalPhoto = photoView.findViewById(R.id.tv_photo);
        tvNext.setOnClickListener(v -> {
            photoWindow.dismiss();
        });
        tvCamera.setOnClickListener(v -> {
            photoWindow.dismiss();
            gotoCamera();
        });
        tvLocalPhoto.setOnClickListener(v -> {
            photoWindow.dismiss();
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(intent, 100);
        });
        photoWindow.setBackgroundDrawable(new ColorDrawable());
        photoWindow.setOutsideTouchable(true);
        setAlpha(0.9f);
        photoWindow.setAnimationStyle(R.style.animImg_upLoad);
        photoWindow.showAtLocation(recyclerView, Gravity.BOTTOM, 0, 0);
        photoWindow.setOnDismissListener(() -> {
            setAlpha(1.0f);
        });
    }
    /**
     * Recreates a fixed cache file so the camera always writes into an empty output_image.jpg. The
     * same path is reused by each capture.
     */
    private void gotoCamera() {
        // 创建File对象，用于存储拍照后的图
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
        //对于版本需要处理一下
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(this, "com.ralbevio.www.activity.provider",
                    mFile);
        } else {
            imageUri = Uri.fromFile(mFile);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //跳到照相界面
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, 200);
    }

    /**
     * Shared between gotoCamera and onActivityResult. The camera writes into it, and request 200
     * uploads it without reading the result Intent.
     */
    private File mFile;
    private Type uploadType;


    /**
     * Sends the file as a FILE_COMMIT request tagged TWO, with "sapling" as the extra argument.
     * The reply is parsed with uploadType.
     */
    public void initPhotoUpLoad(File file) {
        presenter.universalNode(RequestConfig.FILE_COMMIT, ApiConfig.TWO, uploadType,
                "Login/upload", file, "sapling");
    }
    /**
     * Sets the whole window's alpha, where 1.0 is fully opaque, to dim the screen behind a popup.
     */
    public void setAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha=alpha;
        getWindow().setAttributes(lp);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled. A cancelled camera capture leaves the empty cache
        // file and uploads nothing.
        if (resultCode==RESULT_OK){
            switch (requestCode){
                case 100:
                    // A gallery pick can return a file: URI, which is used as a path directly, or
                    // a content: URI, which is resolved through the media store. Any other scheme
                    // uploads nothing.
                    Uri uri = data.getData();
                    String scheme = uri.getScheme();
                    if (scheme.equals("file")) {
                        String path = uri.getPath();
                        mFile=new File(path);
                        initPhotoUpLoad(mFile);
                    }
                    else if (scheme.equals("content")) {
                        String photoPathFromProvider = getPhotoPathFromProvider(uri);
                        // If the provider gives no path, nothing is uploaded and the user gets no
                        // message.
                        if (photoPathFromProvider!=null){
                            mFile=new File(photoPathFromProvider);
                            initPhotoUpLoad(mFile);
                        }
                    }
                    break;
                case 200:
                    // The capture result does not carry the image, so the file prepared in
                    // gotoCamera is uploaded.
                    initPhotoUpLoad(mFile);
                    break;
            }
        }
    }
    /**
     * Resolves a content URI to a file path by reading the MediaStore DATA column from the first
     * row of the query. It returns null for a null URI or a null cursor.
     */
    private String getPhotoPathFromProvider(Uri uri) {
        if (uri == null) {
            return null;
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor query = getContentResolver().query(uri, projection, null, null, null);
        if (query != null) {
            query.moveToFirst();
            int columnIndex = query.getColumnIndex(projection[0]);
            String path = query.getString(columnIndex);
            query.close();
            return path;
        }
        return null;
    }

    @Override
    public void onSuccess(RequestConfig requestConfig, ApiConfig apiConfig, Object response, Message message) {
        switch (apiConfig) {
            case ONE:
                // Code 1 is success and 99 means the session is invalid, so the user is sent to
                // login. Other codes are ignored here without a toast.
                SuperBean<ShangpinDetailsBean> detailBean = (SuperBean<ShangpinDetailsBean>) response;
                int code = detailBean.code;
                if (code==1){
                    ShangpinDetailsBean data = detailBean.data;
                    GlideUtils.loadImg(this,data.getUphoto(),imgUserIcon);
                    tvUserName.setText(data.getUname());
                    tvPhone.setText(data.getUphone());
                }else if (code==99){
                    showToast(detailBean.msg);
                    intoLoginActivity();
                }
                break;
            case TWO:
                SuperBean<UpLoadPhotoBean> uploadBean = (SuperBean<UpLoadPhotoBean>) response;
                // The server message is shown for every upload reply. On success, the returned
                // photo goes into url, which is what gets submitted, and photob goes into allurl.
                showToast(uploadBean.msg);
                if (uploadBean.code == 1) {
                    String photo = uploadBean.data.getPhoto();
                    String photob = uploadBean.data.getPhotob();
                    ShangpinDetailsBean.ImgsBean imgsBean = new ShangpinDetailsBean.ImgsBean();
                    imgsBean.setUrl(photo);
                    imgsBean.setAllurl(photob);
                    adapter.getImgs().add(imgsBean);
                    adapter.notifyDataSetChanged();
                } else if (uploadBean.code == 99) {
                    intoLoginActivity();
                }
                break;
            case THREE:
                // A successful quote closes the screen. Code 99 sends the user to login, and other
                // codes leave the form open with the message shown.
                SuperBean quoteBean = (SuperBean) response;
                showToast(quoteBean.msg);
                if (quoteBean.code==1){
                    finish();
                }else if (quoteBean.code==99){
                    intoLoginActivity();
                }
                break;
        }
    }

    @Override
    public void onError(RequestConfig requestConfig, ApiConfig apiConfig, String error, Message message) {
        // Every failed request shows the same network error toast, whichever ApiConfig it carried.
        showToast(netWorkError);
    }

    /**
     * True while the region popup is shown through openPop.
     */
    private boolean isShowPop;

    private void openPop() {
        isShowPop = true;
        // The popup opens as a drop-down anchored under the toolbar title.
        cityWindow.showAsDropDown(tvToolbar, 0, 0, Gravity.BOTTOM);

    }

    private void closePop() {
        isShowPop = false;
        cityWindow.dismiss();
    }


    private PopupWindow cityWindow;

    /**
     * Creates the region popup once and builds its three lists and adapters before the asset data
     * arrives. getData then fills those same list objects in place.
     */
    public void initPopupWindow() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_pop_city, null);
        cityWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        provinceRecycle = contentView.findViewById(R.id.province_recycle);
        cityRecycle = contentView.findViewById(R.id.city_recycle);
        areaRecycle = contentView.findViewById(R.id.area_recycle);

        getView();
        getData();
        getListener();
        cityWindow.setBackgroundDrawable(new ColorDrawable());
        // Outside touches are not passed through, and the popup takes focus while it is shown.
        cityWindow.setOutsideTouchable(false);
        cityWindow.setFocusable(true);
    }

    private ProvinceAdapter mProvinceAdapter;
    private RecyclerView provinceRecycle;
    /**
     * Each SelectedList holds at most one name and is given to its adapter for highlighting. The
     * matching IdSelected list holds the same entry's id.
     */
    private List<AreaInfo> provinceList = new ArrayList<>();
    private List<String> provinceSelectedList = new ArrayList<>();
    private CityAndAreaAdapter mCityAdapter;
    private RecyclerView cityRecycle;
    private List<AreaInfo> cityList = new ArrayList<>();
    private List<String> citySelectedList = new ArrayList<>();

    private CityAndAreaAdapter mAreaAdapter;
    private RecyclerView areaRecycle;
    private List<AreaInfo> areaList = new ArrayList<>();
    private List<String> areaSelectedList = new ArrayList<>();
    private List<Integer> provinceIdSelectedList = new ArrayList<>();

    private List<Integer> cityIdSelectedList = new ArrayList<>();

    private List<Integer> areaIdSelectedLlist = new ArrayList<>();

    /**
     * Indices into provinceList, then into that province's son list, then into the chosen city's
     * son list. They all start at 0, which getData relies on.
     */
    private int mProvincePos;
    private int mCityPos;
    private int mAreaPos;
    /**
     * Level flags passed to CityAndAreaAdapter to tell the city column from the area column.
     */
    private final int CITY = 1;
    private final int AREA = 2;
    private String provinceName;
    private String cityName;
    private String countyName;

    /**
     * Region ids submitted with the quote. They are set only by an area click.
     */
    private int province;
    private int city;
    private int county;


    /**
     * Replaces the single province selection with the current index, then cascades into notifyCity
     * and notifyArea. Because the click handler reset mCityPos and mAreaPos to 0, choosing a
     * province also selects its first city and that city's first area.
     */
    public void notifyProvince() {
        if (provinceSelectedList.size() != 0) {
            // Names and ids are always added and cleared together, so index 0 of each pair refers
            // to the same entry.
            provinceSelectedList.clear();
            provinceIdSelectedList.clear();
        }
        provinceSelectedList.add(provinceList.get(mProvincePos).name);
        provinceIdSelectedList.add(provinceList.get(mProvincePos).city_id);
        mProvinceAdapter.notifyDataSetChanged();
        notifyCity();
    }


    /**
     * Reads the city through provinceList rather than cityList; both hold the same entries because
     * cityList is copied from that son list.
     */
    public void notifyCity() {
        if (citySelectedList.size() != 0) {
            citySelectedList.clear();
            cityIdSelectedList.clear();
        }
        citySelectedList.add(provinceList.get(mProvincePos).son.get(mCityPos).name);
        cityIdSelectedList.add(provinceList.get(mProvincePos).son.get(mCityPos).city_id);
        mCityAdapter.notifyDataSetChanged();
        notifyArea();
    }


    /**
     * The area entry is reached through the full province → city → area path, so all three indices
     * must be valid together.
     */
    public void notifyArea() {
        if (areaSelectedList.size() != 0) {
            areaSelectedList.clear();
            areaIdSelectedLlist.clear();
        }

        areaSelectedList.add(provinceList.get(mProvincePos).son.get(mCityPos).son.get(mAreaPos).name);
        areaIdSelectedLlist.add(provinceList.get(mProvincePos).son.get(mCityPos).son.get(mAreaPos).city_id);
        mAreaAdapter.notifyDataSetChanged();
    }

    /**
     * Empty: all popup listeners are attached in getView.
     */
    private void getListener() {

    }

    /**
     * Wires the three columns. A province click resets the lower indices and refills cityList and
     * areaList from the new province and its first city. A province with no cities would throw at
     * cityList.get(0).
     */
    private void getView() {
        provinceRecycle.setLayoutManager(new LinearLayoutManager(this));
        cityRecycle.setLayoutManager(new LinearLayoutManager(this));
        areaRecycle.setLayoutManager(new LinearLayoutManager(this));
        mProvinceAdapter = new ProvinceAdapter(provinceList, this, provinceSelectedList);
        provinceRecycle.setAdapter(mProvinceAdapter);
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
        // A city click keeps the province, resets the area index and reloads the areas for that
        // city.
        mCityAdapter.setOnRecyclerItemClickListener(args -> {
            mCityPos = (int) args[0];
            mAreaPos = 0;
            areaList.clear();
            areaList.addAll(cityList.get(mCityPos).son);
            notifyCity();
        });
        mAreaAdapter = new CityAndAreaAdapter(areaList, AREA, areaSelectedList);
        areaRecycle.setAdapter(mAreaAdapter);

        // An area click finalizes the region. It does not depend on the user having clicked a
        // province or a city first.
        mAreaAdapter.setOnRecyclerItemClickListener(args -> {
            mAreaPos = (int) args[0];
            notifyArea();

            // Falls back to the first row when no province was ever clicked. Example: the popup
            // opens showing the first province and its first city's areas; tapping the third area
            // selects only the area, so the province and city come from row 0 of their adapters.
            if (provinceIdSelectedList.size() == 0) {
                provinceName=mProvinceAdapter.getList().get(0).name;
                province=mProvinceAdapter.getList().get(0).city_id;
            } else {
                provinceName=provinceSelectedList.get(0);
                province=provinceIdSelectedList.get(0);
            }

            if (cityIdSelectedList.size() == 0) {
                cityName=mCityAdapter.getList().get(0).name;
                city=mCityAdapter.getList().get(0).city_id;
            } else {
                cityName=citySelectedList.get(0);
                city=cityIdSelectedList.get(0);
            }

            // The displayed text joins the three names with no separator, and the darker color
            // replaces the prompt styling.
            countyName=areaSelectedList.get(0);
            tvCity.setText(provinceName + cityName + countyName);
            tvCity.setTextColor(ContextCompat.getColor(this,R.color.gray_333));
            county=areaIdSelectedLlist.get(0);
            cityWindow.dismiss();
        });

    }

    /**
     * Reads and parses city.json on a new thread, sorts the provinces with PinyinComparator, and
     * delivers the list on the main thread. Both indices are still 0 then, so the city and area
     * columns start with the first province's first city.
     */
    private void getData() {
        Observable.create((ObservableOnSubscribe<List<AreaInfo>>) emitter -> {
            String json = getJson(GotoQuoteActivity.this, "city.json");
            LocationInfo info = new Gson().fromJson(json, LocationInfo.class);
            List<AreaInfo> list = info.data;
            Collections.sort(list, new PinyinComparator());
            emitter.onNext(list);
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    provinceList.addAll(list);
                    mProvinceAdapter.notifyDataSetChanged();
                    cityList.addAll(list.get(mProvincePos).son);
                    mCityAdapter.notifyDataSetChanged();
                    areaList.addAll(list.get(mProvincePos).son.get(mCityPos).son);
                    mAreaAdapter.notifyDataSetChanged();
                });
    }


    /**
     * Reads an asset as UTF-8 one line at a time, trimming each line and joining them without
     * newlines. For JSON this only removes indentation. On an IOException it returns whatever was
     * read before the failure, which may be an empty string.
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

    /**
     * 隐藏键盘和清空输入框焦点
     */
    public void CloseKeyBoard() {
        // Focus is cleared first so neither field keeps a blinking cursor. The keyboard is then
        // hidden using each field's window token.
        etPrice.clearFocus();
        etAddress.clearFocus();
        InputMethodManager imm = (InputMethodManager)getSystemService(Context
                .INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etPrice.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(etAddress.getWindowToken(), 0);
    }

    /**
     * Touches that no child view consumes reach here and hide the keyboard; they are then passed
     * on unchanged.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        CloseKeyBoard();
        return super.onTouchEvent(event);
    }
}
