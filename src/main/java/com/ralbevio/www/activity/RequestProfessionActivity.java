/*
 * Collects a salesperson application (name, phone with SMS code, ID number, school, major, working
 * years, a three-level region and an uploaded certificate photo) and posts it to Users/applyClerk.
 * Every network call goes through presenter.universalNode with a tag: ApiConfig.ONE sends the
 * code, TWO uploads the photo and THREE submits. onSuccess dispatches on that tag. When launched
 * with a goods_details IsClerkBean, the form is prefilled, including region ids, working_age and
 * photo, so it can be resubmitted unchanged. The region picker is a popup built on first use; its
 * three columns cascade through shared position fields and single-entry selection lists, and a
 * county pick writes the ids that submit sends.
 */
package com.ralbevio.www.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.database.Cursor;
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
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.ralbevio.www.R;
import com.ralbevio.www.adapter.CityAndAreaAdapter;
import com.ralbevio.www.adapter.ProvinceAdapter;
import com.ralbevio.www.adapter.YearSelectedRvAdapter;
import com.ralbevio.www.bean.AreaInfo;
import com.ralbevio.www.bean.IsClerkBean;
import com.ralbevio.www.bean.RequestProfessionBean;
import com.ralbevio.www.bean.SuperBean;
import com.ralbevio.www.bean.UpLoadPhotoBean;
import com.ralbevio.www.bean.UserBean;
import com.ralbevio.www.frame.base.BaseNetActivity;
import com.ralbevio.www.frame.config.ApiConfig;
import com.ralbevio.www.frame.config.RequestConfig;
import com.ralbevio.www.frame.imp.CommonModuleImp;
import com.ralbevio.www.frame.imp.CommonPresenterImp;
import com.ralbevio.www.frame.utils.GlideUtils;
import com.ralbevio.www.frame.utils.MyCountDownTimer;
import com.ralbevio.www.frame.utils.RegexUtil;
import com.ralbevio.www.frame.utils.SharedPrefrenceUtils;
import com.ralbevio.www.frame.utils.TextUtil;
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

public class RequestProfessionActivity extends BaseNetActivity<CommonPresenterImp, CommonModuleImp> {
    @BindView(R.id.tv_toolbar)
    TextView tvToolbar;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.sv)
    ScrollView sv;
    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.et_recommend)
    EditText etRecommend;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_btn_send_code)
    TextView tvBtnSendCode;
    @BindView(R.id.ll_send_code)
    LinearLayout llSendCode;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.img_upload)
    ImageView imgUpload;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.img_return)
    ImageView imgReturn;
    @BindView(R.id.et_status_code)
    EditText etStatusCode;
    @BindView(R.id.et_school)
    EditText etSchool;
    @BindView(R.id.et_profession)
    EditText etProfession;
    /**
     * Working-age labels shown by the year popup; filled in initView, and a label's index plus one
     * becomes working_age.
     */
    private ArrayList<String> years;
    private PopupWindow yearWindow;
    private PopupWindow photoWindow;
    private PopupWindow cityWindow;
    /**
     * Created in initView with a 60000 ms span and a 1000 ms tick, bound to the send-code button.
     */
    private MyCountDownTimer myCountDownTimer;
    private RecyclerView provinceRecycle, cityRecycle, areaRecycle;
    private ProvinceAdapter mProvinceAdapter;
    private CityAndAreaAdapter mCityAdapter;
    private CityAndAreaAdapter mAreaAdapter;
    /**
     * Current positions in the province, city and county columns; the city and county selections
     * are read back through provinceList using these, so each must stay within the matching nested
     * son list. All start at 0, which getData uses to fill the first columns.
     */
    private int mProvincePos, mCityPos, mAreaPos;
    /**
     * Column kinds handed to the city and county CityAndAreaAdapter instances respectively.
     */
    private final int CITY = 1;
    private final int AREA = 2;
    private List<AreaInfo> provinceList = new ArrayList<>();
    /**
     * Selected province name; notifyProvince clears it before adding, so it holds at most one
     * entry, and the province adapter is handed this same list instance.
     */
    private List<String> provinceSelectedList = new ArrayList<>();

    private List<AreaInfo> cityList = new ArrayList<>();
    private List<String> citySelectedList = new ArrayList<>();

    private List<AreaInfo> areaList = new ArrayList<>();
    private List<String> areaSelectedList = new ArrayList<>();

    /**
     * Ids paired with the name lists above and kept in step with them at one entry at most; an
     * empty list means no tap has filled it yet.
     */
    private List<Integer> provinceIdSelectedList = new ArrayList<>();
    private List<Integer> cityIdSelectedList = new ArrayList<>();
    private List<Integer> areaIdSelectedLlist = new ArrayList<>();
    private String provinceName;
    private String cityName;
    private String countyName;
    /**
     * True while cityWindow is shown through openPop; the location button reads it to decide
     * between opening and closing.
     */
    private boolean isShowPop;

    //判断是否第一次弹出pop
    private boolean isCreatePop;

    /**
     * Region ids sent as province, city and county; set from the edit bean or from a county pick,
     * otherwise left at 0.
     */
    int provinceId;
    int countyId;
    int cityId;
    /**
     * Form values copied from the views on submit; the anonymous BaseBean in the submit handler
     * reads these fields when its map is built.
     */
    String truename;
    String uphone;
    String idcard;//身份证
    String school;
    String major;
    String introduce;
    /**
     * Server-side photo value from a successful upload, or the bean's certification when editing;
     * submission is refused while it is empty or null.
     */
    String photo;
    /**
     * Image file chosen or captured; for the camera it is created before launch and read back in
     * onActivityResult.
     */
    private File mFile;
    /**
     * Response type for the photo upload; set in initView and required by initPhotoUpLoad.
     */
    private Type uploadType;

    /**
     * 1 to 4 after a pick from the year popup; 0 means nothing chosen and blocks submission.
     */
    int working_age = 0;

    @Override
    public CommonPresenterImp createPresenter() {
        return new CommonPresenterImp();
    }

    @Override
    public CommonModuleImp createModule() {
        return new CommonModuleImp();
    }


    /**
     * Prefills the form from an IsClerkBean when editing, then sets up the timer, year labels and
     * upload response type; uploadType must exist before any photo result reaches initPhotoUpLoad.
     */
    @Override
    public void initView() {
        //是否为修改数据
        Intent intent = getIntent();
        // Edit mode: the bean supplies both the visible text and the ids, working_age and photo
        // that submit sends, so an unchanged resubmission passes the region, year and photo
        // checks.
        if (intent.getSerializableExtra("goods_details") != null) {
            IsClerkBean bean = (IsClerkBean) intent.getSerializableExtra("goods_details");
            truename = bean.getTruename();
            // Concatenating with an empty string turns each getter result into text for the edit
            // fields.
            uphone = bean.getUphone() + "";
            idcard = bean.getIdcard() + "";
            school = bean.getSchool();
            major = bean.getMajor();
            introduce = bean.getIntroduce();
            photo = bean.getCertification();
            provinceId = bean.getProvince();
            cityId = bean.getCity();
            countyId = bean.getCounty();
            working_age = bean.getWorking_age();
            String proname = bean.getProname();
            String cityname = bean.getCityname();
            String countyname = bean.getCountyname();
            String workStr = bean.getWorking_ageName();
            String imgUrl = bean.getAllUrl();
            etName.setText(truename);
            etPhone.setText(uphone);
            etStatusCode.setText(idcard);
            tvLocation.setTextColor(ContextCompat.getColor(this, R.color.gray_333));
            // The three names are joined without separators, the same format a county pick writes.
            tvLocation.setText(proname + cityname + countyname);
            etSchool.setText(school);
            etProfession.setText(major);
            tvYear.setText(workStr);
            tvYear.setTextColor(ContextCompat.getColor(this, R.color.gray_333));
            etRecommend.setText(introduce);
            GlideUtils.loadImg(this, imgUrl, imgUpload);
        }
        myCountDownTimer = new MyCountDownTimer(60000, 1000, tvBtnSendCode);

        tvToolbar.setText("申请业务员");
        years = new ArrayList<>();
        String[] year = {"1年以下", "1-3年", "3-5年", "5年以上"};
        Collections.addAll(years, year);
        // Cast back in onSuccess under TWO to reach the uploaded photo data.
        uploadType = new TypeToken<SuperBean<UpLoadPhotoBean>>() {
        }.getType();
    }

    @Override
    public void initListener() {
        super.initListener();
        //返回键监听
        imgReturn.setOnClickListener(view -> {
            finish();
        });
        //获取验证码
        tvBtnSendCode.setOnClickListener(view -> {
            // Phone is checked for emptiness and then format before any request goes out.
            String phone = etPhone.getText().toString();
            if (TextUtil.isEmpty(phone)) {
                showToast("请输入手机号");
                return;
            }
            if (!RegexUtil.isPhone(phone)) {
                showToast("手机号格式错误");
                return;
            }
            String content = tvBtnSendCode.getText().toString();
            // A request is sent only when the button text equals one of these two labels; any
            // other text makes the tap do nothing.
            if (content.equals("重新获取") || content.equals("点击发送")) {
                // The timer starts before the request is sent, whatever the response turns out to
                // be.
                myCountDownTimer.start();
                BaseBean baseBean = new BaseBean() {
                    @Override
                    protected Map<String, Object> getMap() {
                        Map<String, Object> map = new HashMap<>();
                        map.put("phone", phone);
                        map.put("type", "3");
                        return map;
                    }
                };
                Type type = new TypeToken<SuperBean>() {
                }.getType();
                // The response arrives in onSuccess under ONE, which shows the message and opens
                // login on code 99.
                presenter.universalNode(RequestConfig.POST_DATA, ApiConfig.ONE, type, "Login/sendPhoneCode", baseBean.toMap());
            }
        });
        //上传图片
        imgUpload.setOnClickListener(view -> initPhotoPop());
        //选择位置
        tvLocation.setOnClickListener(view -> {
            // The first tap builds the region popup once, guarded by isCreatePop, and opens it;
            // later taps toggle it using isShowPop.
            CloseKeyBoard();
            if (isCreatePop) {
                if (isShowPop) {
                    closePop();
                } else {
                    openPop();
                }
            } else {
                isCreatePop = true;
                initPopupWindow();
                openPop();
            }
        });
        // Returning false leaves the event to the ScrollView, so scrolling still works while touch
        // down hides the keyboard.
        sv.setOnTouchListener((view, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                CloseKeyBoard();
            }
            return false;
        });
        tvYear.setOnClickListener(view -> {
            CloseKeyBoard();
            // A fresh year popup is built on each tap.
            initYearPop();
        });
        // Checks run in order: phone empty, phone format, ID exactly 18 characters, location
        // placeholder, working age, then all eight text values non-empty. The first failure shows
        // a toast and stops, so a 17-character ID stops at the ID check even if the school is
        // blank.
        tvSubmit.setOnClickListener(view -> {
            //提交信息
            truename = etName.getText().toString();
            uphone = etPhone.getText().toString();
            if (TextUtil.isEmpty(uphone)) {
                showToast("请输入手机号");
                return;
            }
            if (!RegexUtil.isPhone(uphone)) {
                showToast("手机号格式错误");
                return;
            }
            String code = etCode.getText().toString();
            idcard = etStatusCode.getText().toString();
            if (idcard.length() != 18) {
                showToast("证件号码输入不正确");
                return;
            }
            school = etSchool.getText().toString();
            major = etProfession.getText().toString();
            String location = tvLocation.getText().toString();
            introduce = etRecommend.getText().toString();
            // The location text still equals its placeholder until a county is picked or edit data
            // is loaded.
            if (location.equals("请选择所在地区")) {
                showToast("请选择认证地区");
                return;
            }
            if (working_age == 0) {
                showToast("请选择工作年限");
                return;
            }
            // Covers the values without their own checks, including truename, the SMS code and
            // photo; TextUtils.isEmpty also treats null as empty.
            ArrayList<String> infoList = new ArrayList<>();
            Collections.addAll(infoList, truename, uphone, code, idcard, school, major, introduce, photo);
            for (String string : infoList) {
                if (TextUtils.isEmpty(string)) {
                    showToast("信息填写不完整");
                    return;
                }
            }
            BaseBean baseBean = new BaseBean() {
                @Override
                protected Map<String, Object> getMap() {
                    Map<String, Object> map = new HashMap<>();
                    // uid and token come from UserBean.getUserBean each time the map is built.
                    map.put("uid", UserBean.getUserBean(RequestProfessionActivity.this).getId());
                    map.put("token", UserBean.getUserBean(RequestProfessionActivity.this).getToken());
                    map.put("truename", truename);
                    map.put("uphone", uphone);
                    map.put("code", code);
                    map.put("idcard", idcard);
                    map.put("school", school);
                    map.put("major", major);
                    map.put("working_age", working_age);
                    map.put("introduce", introduce);
                    map.put("certification", photo);
                    map.put("province", provinceId);//省
                    map.put("city", cityId);//市
                    map.put("county", countyId);//县
                    return map;
                }
            };
            Type type = new TypeToken<SuperBean<RequestProfessionBean>>() {
            }.getType();
            // THREE response: code 1 closes the screen, code 99 opens login.
            presenter.universalNode(RequestConfig.POST_DATA, ApiConfig.THREE, type, "Users/applyClerk", baseBean.toMap());
        });
    }

    /**
     * Shows the working-age list at the bottom with the window dimmed to 0.8. A tap stores
     * position+1, so the third label (position 2) gives working_age 3.
     */
    private void initYearPop() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_pop_years, null);
        yearWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        LinearLayoutManager lm = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(lm);
        YearSelectedRvAdapter adapter = new YearSelectedRvAdapter(this, years);
        recyclerView.setAdapter(adapter);
        adapter.setOnRecyclerItemClickListener(objects -> {
            int position = (int) objects[0];
            yearWindow.dismiss();
            working_age = position+1;
            tvYear.setText(adapter.getYears().get(position));
            tvYear.setTextColor(ContextCompat.getColor(this, R.color.gray_333));
        });
        yearWindow.setBackgroundDrawable(new ColorDrawable(0xffffffff));//设置背景色为全白
        yearWindow.setOutsideTouchable(true);
        setAlpha(0.8f);
        yearWindow.setAnimationStyle(R.style.animImg_upLoad);
        yearWindow.showAtLocation(tvYear, Gravity.BOTTOM, 0, 0);
        // The dismiss listener runs after an item tap and after an outside touch, so the dim is
        // undone either way.
        yearWindow.setOnDismissListener(() -> setAlpha(1f));
    }

    /**
     * Offers cancel, camera (request 200) or gallery pick (request 100); each option dismisses the
     * popup first, which restores the window alpha.
     */
    private void initPhotoPop() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_pop_upload_photo, null);
        photoWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View tvNext = view.findViewById(R.id.tv_next);
        View tvCamera = view.findViewById(R.id.tv_camera);
        View tvPhoto = view.findViewById(R.id.tv_photo);
        tvNext.setOnClickListener(v -> photoWindow.dismiss());
        tvCamera.setOnClickListener(v -> {
            photoWindow.dismiss();
            gotoCamera();
        });
        tvPhoto.setOnClickListener(v -> {
            photoWindow.dismiss();
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(intent, 100);
        });
        photoWindow.setBackgroundDrawable(new ColorDrawable());
        photoWindow.setOutsideTouchable(true);
        setAlpha(0.9f);
        photoWindow.setAnimationStyle(R.style.animImg_upLoad);
        photoWindow.showAtLocation(imgUpload, Gravity.BOTTOM, 0, 0);
        photoWindow.setOnDismissListener(() -> setAlpha(1f));
    }

    /**
     * Changes the whole activity window's opacity; popups set 0.8 or 0.9 while shown and 1 on
     * dismiss.
     */
    private void setAlpha(float f) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = f;
        getWindow().setAttributes(lp);
    }

    /**
     * Recreates one fixed file in the external cache dir on each call, so a new capture replaces
     * the previous one, and hands its URI to the camera as the output target.
     */
    private void gotoCamera() {
        mFile = new File(getExternalCacheDir(), "output_image.jpg");
        Uri uri;
        try {
            if (mFile.exists()) {
                mFile.delete();
            }
            mFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this, "com.ralbevio.www.activity.provider", mFile);
        } else {
            uri = Uri.fromFile(mFile);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, 200);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {

                Uri uri;
                uri = data.getData();
                String scheme = uri.getScheme();
                // A file URI already carries a path; a content URI is resolved through MediaStore,
                // and a null path skips the upload.
                if (scheme.equals("file")) {
                    String imagePath = uri.getPath();
                    mFile = new File(imagePath);
                    initPhotoUpLoad(mFile);
                } else if (scheme.equals("content")) {
                    //读取出用户的图像
                    String imagePath = getPathFromProvider(uri);
                    if (imagePath != null) {
                        mFile = new File(imagePath);
                        initPhotoUpLoad(mFile);
                    }
                }
            }
        } else if (requestCode == 200) {
            if (resultCode == RESULT_OK) {
                // The camera wrote into mFile, which gotoCamera set, so the data intent is not
                // read here.
                initPhotoUpLoad(mFile);
            }
        }
    }

    /**
     * 从ContentProvider中读取出图像
     *
     * @param uri 图像的Uri
     * @return 图像路径
     */
    private String getPathFromProvider(Uri uri) {
        if (uri == null) {
            return null;
        }
        String path = null;
        String[] filePathColumns = {MediaStore.Images.Media.DATA};
        //用ContentProvider代理解析
        ContentResolver contentResolver = getContentResolver();
        Cursor cursor = contentResolver.query(uri, filePathColumns, null, null, null);
        if (cursor != null) {
            //获取游标第一行
            cursor.moveToFirst();
            path = cursor.getString(cursor.getColumnIndex(filePathColumns[0]));
            cursor.close();
        }
        return path;
    }


    public void initPhotoUpLoad(File file) {
        // Sends the file under ApiConfig.TWO with the extra value clerk; a code 1 result sets
        // photo in onSuccess.
        presenter.universalNode(RequestConfig.FILE_COMMIT, ApiConfig.TWO, uploadType, "Login/upload", file, "clerk");
    }

    @Override
    public void onSuccess(RequestConfig requestConfig, ApiConfig apiConfig, Object o, Message msg) {
        switch (apiConfig) {
            case ONE:
                SuperBean s = (SuperBean) o;
                showToast(s.msg);
                if (s.code==99) {
                    intoLoginActivity();
                }
                break;
            case TWO:
                SuperBean<UpLoadPhotoBean> superBean = (SuperBean<UpLoadPhotoBean>) o;
                showToast(superBean.msg);
                if (superBean.code == 1) {
                    // photo keeps the value later submitted as certification, while getPhotob is
                    // used only for the preview image.
                    photo = superBean.data.getPhoto();
                    Glide.with(this).load(superBean.data.getPhotob()).into(imgUpload);
                }else if (superBean.code==99) {
                    intoLoginActivity();
                }
                break;
            case THREE:
                SuperBean<RequestProfessionBean> superBean1 = (SuperBean<RequestProfessionBean>) o;
                showToast(superBean1.msg);
                if (superBean1.code == 1) {
                    finish();
                }else if (superBean1.code==99) {
                    intoLoginActivity();
                }
                break;
        }
    }


    @Override
    public void onError(RequestConfig requestConfig, ApiConfig apiConfig, String error, Message msg) {
        showToast(netWorkError);
    }

    /**
     * Drops the region popup below the toolbar and marks it shown.
     */
    private void openPop() {
        isShowPop = true;
        cityWindow.showAsDropDown(tvToolbar, 0, 0, Gravity.BOTTOM);
    }

    private void closePop() {
        isShowPop = false;
        cityWindow.dismiss();
    }

    /**
     * Runs once, on the first location tap; getView must run before getData because getData's
     * callback notifies the adapters that getView creates.
     */
    public void initPopupWindow() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_pop_city, null);
        cityWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        provinceRecycle = view.findViewById(R.id.province_recycle);
        cityRecycle = view.findViewById(R.id.city_recycle);
        areaRecycle = view.findViewById(R.id.area_recycle);
        getView();
        getData();
    }

    /**
     * Replaces the single selected province name and id, then cascades through notifyCity and
     * notifyArea so all three columns reflect mProvincePos, mCityPos and mAreaPos.
     */
    public void notifyProvince() {
        if (provinceSelectedList.size() != 0) {
            provinceIdSelectedList.clear();
            provinceSelectedList.clear();
        }
        provinceSelectedList.add(provinceList.get(mProvincePos).name);
        provinceIdSelectedList.add(provinceList.get(mProvincePos).city_id);
        mProvinceAdapter.notifyDataSetChanged();
        notifyCity();
    }

    public void notifyCity() {
        if (citySelectedList.size() != 0) {
            cityIdSelectedList.clear();
            citySelectedList.clear();
        }
        // Reads through provinceList rather than cityList, so it relies on mCityPos indexing the
        // current province's son list.
        citySelectedList.add(provinceList.get(mProvincePos).son.get(mCityPos).name);
        cityIdSelectedList.add(provinceList.get(mProvincePos).son.get(mCityPos).city_id);
        mCityAdapter.notifyDataSetChanged();
        notifyArea();
    }

    public void notifyArea() {
        if (areaSelectedList.size() != 0) {
            areaIdSelectedLlist.clear();
            areaSelectedList.clear();
        }
        areaSelectedList.add(provinceList.get(mProvincePos).son.get(mCityPos).son.get(mAreaPos).name);
        areaIdSelectedLlist.add(provinceList.get(mProvincePos).son.get(mCityPos).son.get(mAreaPos).city_id);
        mAreaAdapter.notifyDataSetChanged();
    }

    /**
     * Wires the three columns to the shared lists; the click handlers refill cityList and areaList
     * in place, so the adapters holding those lists see the new items.
     */
    private void getView() {
        provinceRecycle.setLayoutManager(new LinearLayoutManager(this));
        cityRecycle.setLayoutManager(new LinearLayoutManager(this));
        areaRecycle.setLayoutManager(new LinearLayoutManager(this));
        //省级
        mProvinceAdapter = new ProvinceAdapter(provinceList, this, provinceSelectedList);
        provinceRecycle.setAdapter(mProvinceAdapter);

        mProvinceAdapter.setOnRecyclerItemClickListener(objects -> {
            // A province tap resets city and county to their first entries; tapping the fifth
            // province, for example, selects its first city and that city's first county.
            mProvincePos = (int) objects[0];
            mCityPos = 0;
            mAreaPos = 0;
            cityList.clear();
            cityList.addAll(provinceList.get(mProvincePos).son);
            areaList.clear();
            areaList.addAll(cityList.get(mCityPos).son);
            notifyProvince();
        });

        //地级
        mCityAdapter = new CityAndAreaAdapter(cityList, CITY, citySelectedList);
        cityRecycle.setAdapter(mCityAdapter);
        mCityAdapter.setOnRecyclerItemClickListener(objects -> {
            mCityPos = (int) objects[0];
            mAreaPos = 0;
            areaList.clear();
            areaList.addAll(cityList.get(mCityPos).son);
            notifyCity();
        });

        //县级
        mAreaAdapter = new CityAndAreaAdapter(areaList, AREA, areaSelectedList);
        areaRecycle.setAdapter(mAreaAdapter);
        // A county tap completes the pick: it resolves names and ids, writes the location text and
        // closes the popup.
        mAreaAdapter.setOnRecyclerItemClickListener(objects -> {
            mAreaPos = (int) objects[0];
            notifyArea();
            // If no province was tapped, the first entry of the province list stands in, matching
            // mProvincePos 0; the city falls back the same way.
            if (provinceIdSelectedList.size() == 0) {
                provinceName = mProvinceAdapter.getList().get(0).name;
                provinceId = mProvinceAdapter.getList().get(0).city_id;
            } else {
                provinceName = provinceSelectedList.get(0);
                provinceId = provinceIdSelectedList.get(0);
            }
            if (cityIdSelectedList.size() == 0) {
                cityName = mCityAdapter.getList().get(0).name;
                cityId = mCityAdapter.getList().get(0).city_id;
            } else {
                cityName = citySelectedList.get(0);
                cityId = cityIdSelectedList.get(0);
            }
            // The county always comes from the selection list because notifyArea has just filled
            // it.
            countyName = areaSelectedList.get(0);
            tvLocation.setText(provinceName + cityName + countyName);
            tvLocation.setTextColor(ContextCompat.getColor(this, R.color.gray_333));
            countyId = areaIdSelectedLlist.get(0);
            // Resetting isShowPop keeps the next location tap an open rather than a close.
            isShowPop = false;
            cityWindow.dismiss();

        });

    }

    private void getData() {
        // Loads the cached region tree from shared preferences, sorts provinces with
        // PinyinComparator on a new thread, then on the main thread fills the province list and
        // the city and county columns at the current positions.
        List<AreaInfo> list = SharedPrefrenceUtils.getSerializableList(this, "asdfe151g32d1fg3d21f56da165df4a");
        Observable.create((ObservableOnSubscribe<List<AreaInfo>>) emitter -> {
            Collections.sort(list, new PinyinComparator());
            emitter.onNext(list);
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(sortedList -> {
            provinceList.addAll(sortedList);
            mProvinceAdapter.notifyDataSetChanged();
            cityList.addAll(sortedList.get(mProvincePos).son);
            mCityAdapter.notifyDataSetChanged();
            areaList.addAll(sortedList.get(mProvincePos).son.get(mCityPos).son);
            mAreaAdapter.notifyDataSetChanged();
        });
    }

    /**
     * Reads a UTF-8 asset line by line, trimming each line and joining with no separator; an
     * IOException is printed and whatever was read so far is returned, which is empty if the open
     * failed.
     */
    public static String getJson(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        BufferedReader bf = null;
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

    /**
     * Clears focus from all seven edit fields and asks the input method to hide for each one's
     * window token; called before popups and on touches.
     */
    public void CloseKeyBoard() {
        etName.clearFocus();
        etPhone.clearFocus();
        etCode.clearFocus();
        etStatusCode.clearFocus();
        etSchool.clearFocus();
        etProfession.clearFocus();
        etRecommend.clearFocus();
        InputMethodManager manager = ((InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE));
        manager.hideSoftInputFromWindow(etName.getWindowToken(), 0);
        manager.hideSoftInputFromWindow(etPhone.getWindowToken(), 0);
        manager.hideSoftInputFromWindow(etCode.getWindowToken(), 0);
        manager.hideSoftInputFromWindow(etStatusCode.getWindowToken(), 0);
        manager.hideSoftInputFromWindow(etSchool.getWindowToken(), 0);
        manager.hideSoftInputFromWindow(etProfession.getWindowToken(), 0);
        manager.hideSoftInputFromWindow(etRecommend.getWindowToken(), 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        CloseKeyBoard();
        return super.onTouchEvent(event);
    }

    @Override
    public int createLayout() {
        return R.layout.activity_request_profession;
    }
}
