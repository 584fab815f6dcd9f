/*
 * Shows one of the user's sale listings and lets them edit it, end or restart the sale, and save
 * it again. initView reads the listing id and the "is_Type" extra, then initData fetches the
 * details, and onSuccess fills the form. Type, region and photos are changed through popups: a
 * type list, a three-column province/city/county picker fed from a cached area list, and a
 * camera/gallery sheet whose photo is uploaded at once and added to the image grid. Every request
 * goes through presenter.universalNode tagged ONE to FOUR, and onSuccess branches on that tag to
 * know which reply it holds.
 */
package com.ralbevio.www.activity;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.provider.MediaStore;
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

import androidx.annotation.Nullable;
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
import com.ralbevio.www.bean.MyQiuGouListBean;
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
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyChushouDetailsActivity extends BaseNetActivity<CommonPresenterImp, CommonModuleImp> {
    @BindView(R.id.et_name)
    EditText etName;//商品名称
    @BindView(R.id.tv_type)
    TextView tvType;//商品种类
    @BindView(R.id.et_num)
    EditText etNum;//出售数量
    @BindView(R.id.et_price)
    EditText etPrice;//期望价格
    @BindView(R.id.tv_dizhi)
    TextView tvCity;//出售地区
    @BindView(R.id.img_return)
    ImageView imgReturn;//返回
    @BindView(R.id.tv_toolbar)
    TextView tvToolbar;//标题
    @BindView(R.id.et_address)
    EditText etAddress;//详细地址
    @BindView(R.id.et_desc)
    EditText etDesc;//详细描述
    @BindView(R.id.tv_againSell)
    TextView tvAgainSell;//重新出售
    @BindView(R.id.sv)
    NestedScrollView sv;
    @BindView(R.id.tv_conserve)
    TextView tvConserve;//保存到我的种苗
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;//图片
    private PopupWindow cityWindow;
    private PopupWindow window;
    /**
     * Region ids sent when saving. They are first set from the detail reply (ONE) and replaced
     * when the user taps a county in the region popup, so saving without opening the popup resends
     * the original ids.
     */
    private int province, city, county;
    private String provinceName, cityName, countyName;
    /**
     * Tracks whether cityWindow is open so a tap on tvCity toggles it; the dismiss listener resets
     * it when the popup closes any other way.
     */
    private boolean isShowPop;
    private CityAndAreaAdapter mCityAdapter;
    private CityAndAreaAdapter mAreaAdapter;
    private ProvinceAdapter mProvinceAdapter;
    private RecyclerView provinceRecycle, cityRecycle, areaRecycle;
    /**
     * Indices into provinceList, that province's son list and that city's son list. They start at
     * 0, so getData fills the city and county columns from the first province's first city.
     */
    private int mProvincePos, mCityPos, mAreaPos;
    /**
     * Parallel to typeId: the name at index i is shown to the user and the id at the same index is
     * sent as classid.
     */
    private ArrayList<String> types = new ArrayList<>();
    private ArrayList<Integer> typeId = new ArrayList<>();
    /**
     * Left unchanged when tvType's text matches no entry in types, so a class name from the server
     * outside these four sends 0.
     */
    private int classid = 0;
    private Type uploadType;
    private List<AreaInfo> provinceList = new ArrayList<>(),
            cityList = new ArrayList<>(),
            areaList = new ArrayList<>();
    /**
     * Each list holds at most one name, the current pick in that column. The lists are handed to
     * the adapters, and the notify methods refill them before calling notifyDataSetChanged.
     */
    private List<String> provinceSelectedList = new ArrayList<>(),
            citySelectedList = new ArrayList<>(),
            areaSelectedList = new ArrayList<>();
    /**
     * Ids parallel to the selected-name lists; saving reads element 0 of each.
     */
    private List<Integer> provinceIdSelectedList = new ArrayList<>(),
            cityIdSelectedList = new ArrayList<>(),
            areaIdSelectedLlist = new ArrayList<>();
    /**
     * Passed to CityAndAreaAdapter so one adapter class can serve both the city and the county
     * column.
     */
    private final int CITY = 1, AREA = 2;
    /**
     * Confirmation text for the sell/end-sale dialog, chosen in initView together with status.
     */
    private String message;
    /**
     * Listing id, sent as "sid" in the detail, status and save requests.
     */
    int id;
    private String type;
    /**
     * Value posted to updStatus: 0 when the listing is on sale (ending it), 1 otherwise
     * (restarting it).
     */
    int status;
    private MyChushouDetailsRvAdapter adapter;
    /**
     * Photo file to upload. The camera writes into it before the code-200 result; a gallery pick
     * replaces it with the resolved path.
     */
    private File mFile;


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
        MyQiuGouListBean bean = (MyQiuGouListBean) intent.getSerializableExtra("goods_details");
        id = bean.getId();
        type = intent.getStringExtra("is_Type");
        // "1" means the listing is on sale, so the bottom button ends the sale; any other value
        // shows it as ended and offers to republish.
        if (type.equals("1")) {
            status = 0;
            message = "您要结束对此商品的出售吗？";
            tvToolbar.setText("出售中");
            tvAgainSell.setText("结束出售");
            tvConserve.setVisibility(View.VISIBLE);
        } else {
            status = 1;
            message = "您要重新出售此商品吗？";
            tvToolbar.setText("已结束");
            tvAgainSell.setText("重新发布");
            tvConserve.setVisibility(View.VISIBLE);
        }
        // Builds cityWindow here; initListener attaches a dismiss listener to it, so it must exist
        // before initListener runs.
        initPopupWindow();
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new MyChushouDetailsRvAdapter(this);

        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setAdapter(adapter);
        // The grid sits inside the NestedScrollView, so it lets the outer view do the scrolling.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        //  不要获取焦点
        recyclerView.setFocusable(false);

        types.addAll(Arrays.asList("工程小苗", "各种果树", "水生植物", "精美草坪"));
        Collections.addAll(typeId, 18, 19, 20, 21);
        // Reply type for the FOUR upload, built once and reused for every photo.
        uploadType = new TypeToken<SuperBean<UpLoadPhotoBean>>() {
        }.getType();

    }

    @Override
    public void initListener() {
        super.initListener();
        //返回
        imgReturn.setOnClickListener(v -> finish());
        //弹出小窗口
        tvType.setOnClickListener(v -> {
            CloseKeyBoard();
            initTypePop(types);
        });
        //选择城市
        tvCity.setOnClickListener(v -> {
            CloseKeyBoard();
            if (isShowPop) {
                closePop();
            } else {
                openPop();
            }
        });
        //窗口消失
        cityWindow.setOnDismissListener(() -> {
            // Keeps isShowPop in sync when the popup closes by back press or by a county pick;
            // otherwise the next tap would call closePop on a closed window instead of opening it.
            if (!cityWindow.isShowing()) {
                isShowPop = false;
            }
        });
        //出售与结束出售按钮
        tvAgainSell.setOnClickListener(v -> initpop(message));
        //保存到我的种苗
        tvConserve.setOnClickListener(v -> UpdataSeedling());
        //item删除
        adapter.setOnItemDeleteClickListener(position -> {
            // Removes the image only from the adapter's list; the server sees the change only when
            // the form is saved.
            adapter.getImgs().remove(position);
            adapter.notifyDataSetChanged();
        });
        //item添加
        adapter.setOnItemAddClickListener(position -> initPhotoPop());
        //触摸空白处
        sv.setOnTouchListener((view, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                CloseKeyBoard();
            }
            // Returning false leaves the touch to the scroll view, so scrolling still works after
            // the keyboard is hidden.
            return false;
        });

    }

    //图片底部框
    private void initPhotoPop() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_pop_upload_photo, null);
        // Each call makes a new popup and stores it in the shared window field, which initTypePop
        // also writes.
        window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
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
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            // Request code 100 marks a gallery pick in onActivityResult.
            startActivityForResult(intent, 100);
        });
        window.setBackgroundDrawable(new ColorDrawable());
        window.setOutsideTouchable(true);
        // Dims the activity while the sheet is shown; the dismiss listener restores full opacity.
        setAlpha(0.9f);
        window.setAnimationStyle(R.style.animImg_upLoad);
        window.showAtLocation(recyclerView, Gravity.BOTTOM, 0, 0);
        //PopuWindow消失
        window.setOnDismissListener(() -> setAlpha(1));
    }

    private void gotoCamera() {
        // Uses one fixed name in the external cache dir, deleting any earlier file, so each
        // capture overwrites the last one.
        mFile = new File(getExternalCacheDir(), "output_image.jpg");
        try {
            if (mFile.exists()) {
                mFile.delete();
            }
            mFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this, "com.ralbevio.www.activity.provider", mFile);
        } else {
            uri = Uri.fromFile(mFile);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Request code 200 makes onActivityResult upload mFile once the camera has written to it.
        startActivityForResult(intent, 200);
    }

    public void initPhotoUpLoad(File file) {
        // Posts the file to "Login/upload" tagged FOUR; onSuccess turns the reply's photo and
        // photob into a new grid item.
        presenter.universalNode(RequestConfig.FILE_COMMIT, ApiConfig.FOUR, uploadType, "Login/upload", file, "sapling");
    }

    //保存到我的种苗
    private void UpdataSeedling() {
        // Checks run in this order, and the first failure shows a toast and returns: type still on
        // its placeholder, region still on its placeholder, no photos, then any of the five text
        // fields empty.
        String name = etName.getText().toString();
        String num = etNum.getText().toString();
        String price = etPrice.getText().toString();
        String city = tvCity.getText().toString();
        String address = etAddress.getText().toString();
        String desc = etDesc.getText().toString();
        String type = tvType.getText().toString();
        // tvType keeps its placeholder text until a type is chosen or loaded, so comparing to it
        // detects "nothing picked".
        if (type.equals("请选择商品种类")) {
            showToast("请选择商品种类");
            return;
        }
        if (city.equals("请选择出售地区")) {
            showToast("请选择出售地区");
            return;
        }
        if (adapter.getImgs().size() == 0) {
            showToast("请至少上传1张照片");
            return;
        }
        ArrayList<String> edtext = new ArrayList<String>();
        Collections.addAll(edtext, name, num, price, address, desc);
        for (String s : edtext) {
            if (TextUtils.isEmpty(s)) {
                showToast("请将信息填写完整");
                return;
            }
        }
        // Maps the shown name to its id by index, e.g. "各种果树" is at index 1, so classid becomes
        // 19.
        for (int i = 0; i < types.size(); i++) {
            if (types.get(i).equals(type)) {
                classid = typeId.get(i);
            }
        }

        // Joins the short urls with commas and no trailing comma, e.g. ["a.jpg","b.jpg"] becomes
        // "a.jpg,b.jpg".
        StringBuilder sb = new StringBuilder();
        List<ShangpinDetailsBean.ImgsBean> imgList = adapter.getImgs();
        String imgs;
        for (int i = 0; i < imgList.size(); i++) {
            String url = imgList.get(i).getUrl();
            if (i != imgList.size() - 1) {
                sb.append(url + ",");
            } else {
                sb.append(url);
            }
        }
        imgs = sb.toString();

        Map<String, Object> map = new BaseBean() {
            @Override
            protected Map<String, Object> getMap() {
                HashMap<String, Object> params = new HashMap<>();
                params.put("uid", UserBean.getUserBean(MyChushouDetailsActivity.this).getId());
                params.put("token", UserBean.getUserBean(MyChushouDetailsActivity.this).getToken());
                params.put("sid", id);
                params.put("name", name);
                params.put("price", price);
                params.put("desc", desc);
                params.put("type", 1);
                params.put("imgs", imgs);
                params.put("num", num);
                params.put("province", province);
                // A local String city shadows the int field here, so the field is reached through
                // the outer instance.
                params.put("city", MyChushouDetailsActivity.this.city);
                params.put("county", county);
                params.put("site", address);
                params.put("classid", classid);
                return params;
            }
        }.toMap();
        Type saveType = new TypeToken<SuperBean>() {
        }.getType();
        // Tagged THREE: onSuccess shows the message and closes the screen on code 1.
        presenter.universalNode(RequestConfig.POST_DATA, ApiConfig.THREE, saveType, "Saplings/updSapling", map);
    }

    //选择小窗口
    private void initpop(String hint) {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_pop_hint, null);
        // A local window, so this dialog does not replace the popup held in the field.
        PopupWindow window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView tvMessage = view.findViewById(R.id.tv_message);
        TextView tvConfirm = view.findViewById(R.id.tv_confirm);
        TextView tvNext = view.findViewById(R.id.tv_next);
        tvMessage.setText(hint);
        // Confirm posts the status change but leaves the dialog open; on code 1 the TWO branch
        // finishes the activity.
        tvConfirm.setOnClickListener(v -> {

            Map<String, Object> map = new BaseBean() {
                @Override
                protected Map<String, Object> getMap() {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("uid", UserBean.getUserBean(MyChushouDetailsActivity.this).getId());
                    params.put("token", UserBean.getUserBean(MyChushouDetailsActivity.this).getToken());
                    params.put("sid", id);
                    params.put("status", status);
                    return params;
                }
            }.toMap();
            Type type = new TypeToken<SuperBean>() {
            }.getType();
            presenter.universalNode(RequestConfig.POST_DATA, ApiConfig.TWO, type, "Saplings/updStatus", map);
        });
        tvNext.setOnClickListener(v -> window.dismiss());
        window.setBackgroundDrawable(new ColorDrawable());
        window.setOutsideTouchable(true);
        // Lets the popup take focus so the back key dismisses it.
        window.setFocusable(true);
        setAlpha(0.8f);
        window.showAtLocation(tvAgainSell, Gravity.CENTER, 0, 0);
        //PopuWindow消失
        window.setOnDismissListener(() -> setAlpha(1));

    }

    private void initTypePop(ArrayList<String> list) {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_pop_years, null);
        window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        YearSelectedRvAdapter adapter = new YearSelectedRvAdapter(this, list);
        recyclerView.setAdapter(adapter);
        // Reads the name from the list adapter at the clicked position; the darker color marks
        // tvType as holding a real value rather than the placeholder.
        adapter.setOnRecyclerItemClickListener(args -> {
            int pos = (int) args[0];
            window.dismiss();
            tvType.setText(adapter.getYears().get(pos));
            tvType.setTextColor(ContextCompat.getColor(this, R.color.gray_333));
        });
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.setOutsideTouchable(true);
        setAlpha(0.9f);
        window.setAnimationStyle(R.style.animImg_upLoad);
        window.showAtLocation(tvType, Gravity.BOTTOM, 0, 0);
        //PopuWindow消失
        window.setOnDismissListener(() -> setAlpha(1));
    }


    //更改背景暗调
    public void setAlpha(float alpha) {
        // Changes the alpha of the activity's own window: 1 is opaque, and the popups pass 0.8 or
        // 0.9, then restore 1 on dismiss.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = alpha;
        getWindow().setAttributes(layoutParams);
    }

    @Override
    public void initData() {
        super.initData();
        // Relies on id having been set from the intent in initView.
        Map<String, Object> map = new BaseBean() {
            @Override
            protected Map<String, Object> getMap() {
                HashMap<String, Object> params = new HashMap<>();
                params.put("uid", UserBean.getUserBean(MyChushouDetailsActivity.this).getId());
                params.put("token", UserBean.getUserBean(MyChushouDetailsActivity.this).getToken());
                params.put("sid", id);
                return params;
            }
        }.toMap();
        Type type = new TypeToken<SuperBean<ShangpinDetailsBean>>() {
        }.getType();
        // Tagged ONE: the reply fills the form in onSuccess.
        presenter.universalNode(RequestConfig.POST_DATA, ApiConfig.ONE, type, "Saplings/sdetail", map);
    }


    @Override
    public void onSuccess(RequestConfig config, ApiConfig apiConfig, Object response, Message message) {
        // Branches on the tag given to universalNode, since the response object carries no type of
        // its own. Code 1 is success, and code 99 sends the user to login.
        switch (apiConfig) {
            case ONE:
                SuperBean<ShangpinDetailsBean> bean = (SuperBean<ShangpinDetailsBean>) response;
                if (bean.code == 1) {
                    // Stores the ids so a save without touching the region popup still sends the
                    // listing's region.
                    province = bean.data.getProvince();
                    city = bean.data.getCity();
                    county = bean.data.getCounty();
                    ShangpinDetailsBean data = bean.data;
                    etName.setText(data.getName());
                    tvType.setText(data.getClassname());
                    tvType.setTextColor(ContextCompat.getColor(this, R.color.gray_333));
                    etNum.setText(data.getNum() + "");
                    etPrice.setText(data.getPrice() + "");
                    // Same name-concatenation format the county click writes, so both sources look
                    // alike.
                    tvCity.setText(data.getProname() + data.getCityname() + data.getCountyname());
                    tvCity.setTextColor(ContextCompat.getColor(this, R.color.gray_333));
                    etAddress.setText(data.getSite());
                    if (!TextUtils.isEmpty(data.getDesc())) {
                        etDesc.setText(data.getDesc());
                    }
                    List<ShangpinDetailsBean.ImgsBean> imgs = data.getImgs();
                    // Gives the grid the server images; later adds and deletes change
                    // adapter.getImgs() in place, and UpdataSeedling reads that same list.
                    adapter.initData(imgs);

                } else if (bean.code == 99) {
                    showToast(bean.msg);

                    intoLoginActivity();
                }
                break;
            case TWO:
                SuperBean<Object> beanTwo = (SuperBean<Object>) response;
                showToast(beanTwo.msg);
                if (beanTwo.code == 99) {
                    intoLoginActivity();
                } else if (beanTwo.code == 1) {
                    // The status change succeeded, so the screen closes.
                    finish();
                }
                break;

            case THREE:
                SuperBean<Object> beanThree = (SuperBean<Object>) response;
                showToast(beanThree.msg);
                if (beanThree.code == 1) {
                    finish();
                } else if (beanThree.code == 99) {
                    intoLoginActivity();
                }
                break;
            case FOUR:
                SuperBean<UpLoadPhotoBean> beanfour = (SuperBean<UpLoadPhotoBean>) response;
                showToast(beanfour.msg);
                if (beanfour.code == 1) {
                    String photo = beanfour.data.getPhoto();
                    String photob = beanfour.data.getPhotob();
                    ShangpinDetailsBean.ImgsBean imgsBean = new ShangpinDetailsBean.ImgsBean();
                    // photo goes into url, the field UpdataSeedling joins and sends; photob goes
                    // into allurl.
                    imgsBean.setUrl(photo);
                    imgsBean.setAllurl(photob);
                    adapter.getImgs().add(imgsBean);
                    adapter.notifyDataSetChanged();

                } else if (beanfour.code == 99) {
                    intoLoginActivity();
                }
                break;
        }

    }

    @Override
    public void onError(RequestConfig config, ApiConfig apiConfig, String s, Message message) {
        // Every failed request shows the same network-error toast, whatever its tag.
        showToast(netWorkError);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera or gallery result uploads nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == 100) {
                Uri uri = data.getData();
                String scheme = uri.getScheme();
                // A file: URI already holds a path, while a content: URI needs a MediaStore
                // lookup; if that lookup gives null, nothing is uploaded.
                if (scheme.equals(ContentResolver.SCHEME_FILE)) {
                    String path = uri.getPath();
                    mFile = new File(path);
                    initPhotoUpLoad(mFile);
                } else if (scheme.equals(ContentResolver.SCHEME_CONTENT)) {
                    String path = getPathFromProvider(uri);
                    if (path != null) {
                        mFile = new File(path);
                        initPhotoUpLoad(mFile);
                    }
                }
            } else if (requestCode == 200) {
                // The camera wrote into the mFile prepared by gotoCamera, so that file is
                // uploaded.
                initPhotoUpLoad(mFile);
            }
        }


    }

    private String getPathFromProvider(Uri uri) {
        if (null == uri) {
            return null;
        }
        ContentResolver resolver = getContentResolver();
        String[] projection = {MediaStore.Images.Media.DATA};
        // Asks the provider for the DATA column of the single picked row and reads it from the
        // first row; returns null when the query gives no cursor.
        Cursor cursor = resolver.query(uri, projection, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
            return cursor.getString(cursor.getColumnIndex(projection[0]));
        }
        return null;
    }

    @Override
    public int createLayout() {
        return R.layout.activity_mychushou_details;
    }

    private void openPop() {
        isShowPop = true;
        // Drops the region picker down from under the toolbar.
        cityWindow.showAsDropDown(tvToolbar, 0, 0, Gravity.BOTTOM);

    }

    private void closePop() {
        isShowPop = false;
        cityWindow.dismiss();
    }


    public void initPopupWindow() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_pop_city, null);
        cityWindow = new PopupWindow
                (view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        provinceRecycle = view.findViewById(R.id.province_recycle);
        cityRecycle = view.findViewById(R.id.city_recycle);
        areaRecycle = view.findViewById(R.id.area_recycle);
        // getView must create the adapters before getData, because getData's subscriber calls
        // notifyDataSetChanged on them.
        getView();
        getData();
        getListener();

        cityWindow.setBackgroundDrawable(new ColorDrawable());
        // Outside touches do not close the picker; it closes on back, on a county pick or on a
        // second tap of tvCity.
        cityWindow.setOutsideTouchable(false);
        cityWindow.setFocusable(true);
    }

    public void notifyProvince() {
        // Each pick cascades down: province refreshes city, which refreshes county. E.g. tapping
        // province 3 sets positions 3, 0, 0, so the picks become province 3, its first city and
        // that city's first county.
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

    public void notifyCity() {
        if (citySelectedList.size() != 0) {
            citySelectedList.clear();
        }
        if (cityIdSelectedList.size() != 0) {
            cityIdSelectedList.clear();
        }
        // Reads the city through provinceList with the current positions, so it matches what the
        // city column shows.
        citySelectedList.add(provinceList.get(mProvincePos).son.get(mCityPos).name);
        cityIdSelectedList.add(provinceList.get(mProvincePos).son.get(mCityPos).city_id);
        mCityAdapter.notifyDataSetChanged();
        notifyArea();
    }

    public void notifyArea() {
        if (areaSelectedList.size() != 0) {
            areaSelectedList.clear();
        }
        if (areaIdSelectedLlist.size() != 0) {
            areaIdSelectedLlist.clear();
        }
        areaSelectedList.add(provinceList.get(mProvincePos).son.get(mCityPos).son.get(mAreaPos).name);
        areaIdSelectedLlist.add(provinceList.get(mProvincePos).son.get(mCityPos).son.get(mAreaPos).city_id);
        mAreaAdapter.notifyDataSetChanged();
    }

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
            // Clears and refills cityList and areaList in place because the adapters hold these
            // same list objects; assigning new lists would leave them showing the old data.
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
        mAreaAdapter.setOnRecyclerItemClickListener(args -> {
            mAreaPos = (int) args[0];
            notifyArea();
            // An empty id list means no province was tapped, so the default first entry (index 0,
            // which the city column was filled from) is used. E.g. opening the picker and tapping
            // only a county takes province and city from index 0.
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
            // notifyArea just refilled the county lists, so element 0 is the tapped county.
            countyName = areaSelectedList.get(0);
            tvCity.setText(provinceName + cityName + countyName);
            tvCity.setTextColor(ContextCompat.getColor(this, R.color.gray_333));
            county = areaIdSelectedLlist.get(0);
            cityWindow.dismiss();
        });
    }

    private void getData() {
        // Loads the cached area list by a fixed key; it is sorted on a new thread with
        // PinyinComparator and handed back on the main thread.
        List<AreaInfo> chinaList = SharedPrefrenceUtils.getSerializableList(this, "asdfe151g32d1fg3d21f56da165df4a");
        Observable.create((ObservableOnSubscribe<List<AreaInfo>>) emitter -> {
            Collections.sort(chinaList, new PinyinComparator());
            emitter.onNext(chinaList);
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(allList -> {
                    // Fills all three columns at once, with cities and counties taken from
                    // positions 0 and 0, the starting values.
                    provinceList.addAll(allList);
                    mProvinceAdapter.notifyDataSetChanged();
                    cityList.addAll(allList.get(mProvincePos).son);
                    mCityAdapter.notifyDataSetChanged();
                    areaList.addAll(allList.get(mProvincePos).son.get(mCityPos).son);
                    mAreaAdapter.notifyDataSetChanged();
                });
    }


    private void getListener() {


    }

    /**
     * Reads an asset as UTF-8, trimming each line and joining them with no newlines, e.g. "  {\n
     * \"a\":1\n}" becomes "{\"a\":1}". On an IOException it returns whatever was read so far.
     */
    public static String getJson(Context context, String fileName) {

        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        BufferedReader bf;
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

    //隐藏键盘
    public void CloseKeyBoard() {
        // Clears focus from all five fields, then hides the soft keyboard through each field's
        // window token.
        etName.clearFocus();
        etNum.clearFocus();
        etPrice.clearFocus();
        etAddress.clearFocus();
        etDesc.clearFocus();
        InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(etNum.getWindowToken(), 0);
        manager.hideSoftInputFromWindow(etName.getWindowToken(), 0);
        manager.hideSoftInputFromWindow(etPrice.getWindowToken(), 0);
        manager.hideSoftInputFromWindow(etAddress.getWindowToken(), 0);
        manager.hideSoftInputFromWindow(etDesc.getWindowToken(), 0);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that no child view consumed reach the activity, so tapping empty space also
        // hides the keyboard.
        CloseKeyBoard();
        return super.onTouchEvent(event);
    }


}
