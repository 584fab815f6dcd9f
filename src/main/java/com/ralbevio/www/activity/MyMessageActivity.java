/*
 * Edits the signed-in user's profile: the name, the avatar and, through other screens, the phone
 * number. initView fills the views from the SelfDataBean passed as "goods_details". The avatar is
 * replaced by a camera shot or gallery pick, which onActivityResult uploads as ApiConfig.TWO; the
 * reply stores the new file name in photo. Save posts the name and photo as ApiConfig.ONE and
 * closes the screen on code 1. mFile carries the chosen or captured file from the launch of the
 * picker or camera to its result.
 */
package com.ralbevio.www.activity;

import android.content.ContentResolver;
import android.content.Intent;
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
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.ralbevio.www.R;
import com.ralbevio.www.bean.SelfDataBean;
import com.ralbevio.www.bean.SuperBean;
import com.ralbevio.www.bean.UpLoadPhotoBean;
import com.ralbevio.www.bean.UpdataUserDataBean;
import com.ralbevio.www.bean.UserBean;
import com.ralbevio.www.frame.base.BaseNetActivity;
import com.ralbevio.www.frame.config.ApiConfig;
import com.ralbevio.www.frame.config.RequestConfig;
import com.ralbevio.www.frame.imp.CommonModuleImp;
import com.ralbevio.www.frame.imp.CommonPresenterImp;
import com.ralbevio.www.frame.utils.GlideUtils;
import com.ralbevio.www.utils.BaseBean;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class MyMessageActivity extends BaseNetActivity<CommonPresenterImp, CommonModuleImp> {
    @BindView(R.id.img_return)
    ImageView imgReturn;
    @BindView(R.id.tv_toolbar)
    TextView tvToolbar;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.img_headPortrait)
    ImageView imgHeadPortrait;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.cl_phone)
    ConstraintLayout clPhone;
    /**
     * Holds the avatar-source popup so its own click handlers can dismiss it.
     */
    private PopupWindow window;
    /**
     * Set in gotoCamera before the camera starts; the request-200 result uploads this same file.
     */
    private File mFile;
    /**
     * Both response types are built in initView, which must run before any request is sent.
     */
    private Type uploadType;
    private Type updataUserDataType;
    private String phone;
    private SelfDataBean selfDataBean;
    /**
     * The photo value posted on save. It starts empty, is seeded from the intent and is replaced
     * by a successful upload.
     */
    String photo = "";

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
        return R.layout.activity_my_message;
    }

    @Override
    public void initView() {
        tvToolbar.setText("个人信息");
        tvEmpty.setVisibility(View.VISIBLE);
        tvEmpty.setText("保存");
        // Callers must pass this extra, because every following line dereferences selfDataBean.
        selfDataBean = (SelfDataBean) getIntent().getSerializableExtra("goods_details");
        if (!TextUtils.isEmpty(selfDataBean.getPhoto())) {
            // Keeps only the text after the last slash, so "a/b/c.jpg" yields "c.jpg".
            String[] strings = selfDataBean.getPhoto().split("/");
            photo = strings[strings.length - 1];
        }
        if (!TextUtils.isEmpty(selfDataBean.getName())) {
            etName.setText(selfDataBean.getName());
        }
        // A null or blank phone shows the bind label. clPhone's listener compares against that
        // exact text to choose between binding and updating.
        if (selfDataBean.getPhone() == null || TextUtils.isEmpty(selfDataBean.getPhone().trim())) {
            tvPhone.setText("去绑定手机号");
        } else {
            tvPhone.setText(selfDataBean.getPhone());
        }
        if (!TextUtils.isEmpty(selfDataBean.getPhoto())) {
            GlideUtils.loadImg(MyMessageActivity.this, selfDataBean.getPhoto(), imgHeadPortrait);
        }

        // TypeTokens keep the generic parameter so the parser can build
        // SuperBean<UpLoadPhotoBean>, which the TWO branch casts back.
        uploadType = new TypeToken<SuperBean<UpLoadPhotoBean>>() {
        }.getType();
        updataUserDataType = new TypeToken<SuperBean<UpdataUserDataBean>>() {
        }.getType();
    }

    @Override
    public void onSuccess(RequestConfig requestConfig, ApiConfig apiConfig, Object response, Message msg) {
        switch (apiConfig) {
            case ONE:
                SuperBean superBean = (SuperBean) response;
                showToast(superBean.msg);
                // Code 1 means the profile save succeeded, so the screen closes; code 99 leads to
                // the login screen.
                if (superBean.code == 1) {
                    finish();
                } else if (superBean.code == 99) {
                    intoLoginActivity();
                }
                break;
            case TWO: {
                SuperBean<UpLoadPhotoBean> uploadBean = (SuperBean<UpLoadPhotoBean>) response;
                showToast(uploadBean.msg);
                // The upload reply has two values: getPhoto becomes the value sent on the next
                // save, and getPhotob is the one loaded into the avatar view.
                if (uploadBean.code == 1) {
                    photo = uploadBean.data.getPhoto();
                    Glide.with(MyMessageActivity.this).load(uploadBean.data.getPhotob()).into(imgHeadPortrait);
                } else if (uploadBean.code == 99) {
                    intoLoginActivity();
                }
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void onError(RequestConfig requestConfig, ApiConfig apiConfig, String error, Message msg) {
        showToast(netWorkError);
    }

    @Override
    public void initListener() {
        super.initListener();
        // Moves the cursor to the trimmed length. For "Tom  " it lands at 3, before the trailing
        // spaces.
        etName.setOnClickListener(v -> {
            String text = etName.getText().toString().trim();
            etName.setSelection(text.length());
        });
        imgReturn.setOnClickListener(v -> finish());
        imgHeadPortrait.setOnClickListener(v -> initPhotoPop());
        clPhone.setOnClickListener(v -> {
            // The label set in initView marks an unbound phone. Any other text means a number
            // exists and can be changed.
            if ("去绑定手机号".equals(tvPhone.getText().toString().trim())) {
                openActivity(BindPhoneActivity.class);
            } else {
                Intent intent = new Intent(this, UpdatePhoneActivity.class);
                intent.putExtra("phone", tvPhone.getText().toString());
                // Request code 2 is matched in onActivityResult, which expects result code 300
                // with a "phone" extra.
                startActivityForResult(intent, 2);
            }

        });
        tvEmpty.setOnClickListener(v -> {
            // The name is sent as typed, not trimmed. photo is empty if neither the intent nor an
            // upload supplied one.
            String name = etName.getText().toString();
            Map<String, Object> map = new BaseBean() {
                @Override
                protected Map<String, Object> getMap() {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("uid", UserBean.getUserBean(MyMessageActivity.this).getId());
                    map.put("token", UserBean.getUserBean(MyMessageActivity.this).getToken());
                    map.put("photo", photo);
                    map.put("name", name);
                    return map;
                }
            }.toMap();
            // Tagged ONE, so the reply reaches the branch that finishes the activity on code 1.
            presenter.universalNode(RequestConfig.POST_DATA, ApiConfig.ONE, updataUserDataType, "Users/userUpdate", map);
        });
    }

    /**
     * Each of the three actions dismisses the popup first, which fires the dismiss listener and
     * restores the window alpha.
     */
    private void initPhotoPop() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_pop_upload_photo, null);
        window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        View next = view.findViewById(R.id.tv_next);
        View camera = view.findViewById(R.id.tv_camera);
        View gallery = view.findViewById(R.id.tv_photo);

        next.setOnClickListener(v -> window.dismiss());
        camera.setOnClickListener(v -> {
            window.dismiss();
            gotoCamera();
        });
        gallery.setOnClickListener(v -> {
            window.dismiss();
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            // Request code 100 marks a gallery pick in onActivityResult.
            startActivityForResult(intent, 100);
        });

        window.setBackgroundDrawable(new ColorDrawable());
        window.setOutsideTouchable(true);
        setAlpha(0.9f);
        window.setAnimationStyle(R.style.animImg_upLoad);
        window.showAtLocation(imgHeadPortrait, Gravity.BOTTOM, 0, 0);
        window.setOnDismissListener(() -> setAlpha(1f));
    }

    private void gotoCamera() {
        // Uses one fixed file in the external cache, so each capture replaces the previous one.
        // The file is deleted and recreated empty, and an IOException is only logged before the
        // camera still starts.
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
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(this, "com.ralbevio.www.activity.provider", mFile);
        } else {
            imageUri = Uri.fromFile(mFile);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // Request code 200 marks a camera capture; the camera writes to imageUri and returns no
        // data, so mFile is uploaded instead.
        startActivityForResult(intent, 200);
    }

    public void initPhotoUpLoad(File file) {
        // Posts the file as a multipart commit with the extra argument "users"; the reply is
        // handled by the TWO branch.
        presenter.universalNode(RequestConfig.FILE_COMMIT, ApiConfig.TWO, uploadType, "Login/upload", file, "users");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The phone result is checked before RESULT_OK: result code 300 updates both the label and
        // selfDataBean.
        switch (requestCode) {
            case 2:
                if (resultCode == 300) {
                    phone = data.getStringExtra("phone");
                    tvPhone.setText(phone);
                    selfDataBean.setPhone(phone);
                }
        }
        // Picker and camera results are used only on RESULT_OK, so a cancelled capture uploads
        // nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == 100) {
                Uri uri = data.getData();
                String scheme = uri.getScheme();
                // A file URI gives its path directly, and a content URI is resolved through
                // MediaStore. Any other scheme, or an unresolved path, leaves the avatar
                // unchanged.
                if (scheme.equals("file")) {
                    String selectPhotoPath = uri.getPath();
                    mFile = new File(selectPhotoPath);
                    initPhotoUpLoad(mFile);
                } else if (scheme.equals("content")) {
                    String selectPhotoPath = getPathFromProvider(uri);
                    if (selectPhotoPath != null) {
                        mFile = new File(selectPhotoPath);
                        initPhotoUpLoad(mFile);
                    }
                }
            } else if (requestCode == 200) {
                initPhotoUpLoad(mFile);
            }
        }
    }

    /**
     * Reads the MediaStore DATA column of the first row for uri. It returns null when uri is null
     * or the query yields no cursor.
     */
    private String getPathFromProvider(Uri uri) {
        if (uri == null) {
            return null;
        }
        ContentResolver resolver = getContentResolver();
        String[] filePathColumns = {MediaStore.Images.Media.DATA};
        Cursor c = resolver.query(uri, filePathColumns, null, null, null);
        if (c != null) {
            c.moveToFirst();
            int columnIndex = c.getColumnIndex(filePathColumns[0]);
            String path = c.getString(columnIndex);
            return path;
        }
        return null;
    }

    private void setAlpha(float alpha) {
        WindowManager.LayoutParams wl = getWindow().getAttributes();
        wl.alpha = alpha;
        this.getWindow().setAttributes(wl);
    }

    /**
     * Clearing focus before hiding the input method keeps the name field from keeping the cursor.
     */
    public void CloseKeyBoard() {
        etName.clearFocus();
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(etName.getWindowToken(), 0);
    }

    /**
     * Activity.onTouchEvent receives only touches no child view consumed, so tapping empty space
     * hides the keyboard.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        CloseKeyBoard();
        return super.onTouchEvent(ev);
    }
}
