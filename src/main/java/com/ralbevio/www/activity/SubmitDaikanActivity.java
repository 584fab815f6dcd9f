/*
 * Collects photos, a remark and a satisfaction choice, then submits them to the Order/finishOrder
 * endpoint to finish an order. Photos come from the gallery or the camera through
 * onActivityResult. initPhotoUpLoad uploads them one at a time, and onSuccess adds each successful
 * upload to the adapter's image list. The submit button checks the three inputs, then a popup asks
 * which kind of completion to send; that choice sets overType before initOvers builds the request.
 * Both network replies arrive in onSuccess, told apart by ApiConfig ONE (finish) and TWO (upload).
 */
package com.ralbevio.www.activity;

import android.content.ContentResolver;
import android.content.Context;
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
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.ralbevio.www.R;
import com.ralbevio.www.adapter.MyChushouDetailsRvAdapter;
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
import com.ralbevio.www.utils.BaseBean;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubmitDaikanActivity extends BaseNetActivity<CommonPresenterImp, CommonModuleImp> {

    @BindView(R.id.img_return)
    ImageView imgReturn;
    @BindView(R.id.tv_toolbar)
    TextView tvToolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.et_desc)
    EditText etDesc;
    @BindView(R.id.rb_yes)
    ImageView rbYes;
    @BindView(R.id.ll_yes)
    LinearLayout llYes;
    @BindView(R.id.rb_no)
    ImageView rbNo;
    @BindView(R.id.ll_no)
    LinearLayout llNo;

    @BindView(R.id.tv_overService)
    TextView tvOverService;
    private int classid=0;
    /**
     * Stays -1 until the user picks, and submit is refused while it is -1. The yes controls set it
     * to 1 and the no controls set it to 0.
     */
    private int is_satisfaction=-1;//是否满意
    /**
     * Read from etDesc when submit is pressed, then reused by initOvers after the popup choice.
     */
    private String remark;//备注
    /**
     * Holds only the photo-source popup; initOverService uses its own local popup.
     */
    private PopupWindow window;
    private MyChushouDetailsRvAdapter adapter;
    /**
     * Gson type that decodes upload replies as a SuperBean wrapping UpLoadPhotoBean, so onSuccess
     * can cast data under TWO.
     */
    private Type uploadType;
    /**
     * Shared by gotoCamera and onActivityResult: the camera writes into this file, and the result
     * handler uploads it.
     */
    private File mFile;
    /**
     * Set by the chosen popup button just before initOvers runs, and sent as the type parameter.
     */
    private int overType;//1完成订单  2完成代看
    private String oid;//订单id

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
        return R.layout.activity_submit_daikan;
    }

    @Override
    public void initView() {
        // The order id arrives under the goods_details extra key and is later sent as order_id.
        oid = getIntent().getStringExtra("goods_details");
        imgReturn.setOnClickListener(view -> finish());
        // Three images per row; nested scrolling is turned off so the grid does not scroll
        // separately inside its parent.
        recyclerView.setLayoutManager(new GridLayoutManager(this,3));
        recyclerView.setNestedScrollingEnabled(false);
        adapter=new MyChushouDetailsRvAdapter(this);
        recyclerView.setAdapter(adapter);
        uploadType=new TypeToken<SuperBean<UpLoadPhotoBean>>(){}.getType();
    }

    @Override
    public void initListener() {
        super.initListener();
        // The adapter reports an add tap and a delete tap with a position; a delete removes that
        // position from the image list.
        adapter.setOnItemAddClickListener(i -> initPhotoPop());
        adapter.setOnItemDeleteClickListener(i -> deleteImage(i));
        // Checks run in order: photos, then a non-blank trimmed remark, then a satisfaction
        // choice. The first failure shows a toast and stops. The completion popup appears only
        // when all three pass.
        tvOverService.setOnClickListener(view -> {
            if (adapter.getImgs().size()==0){
                showToast("请至少上传一张图片");return;
            }
            remark = etDesc.getText().toString().trim();
            if (TextUtils.isEmpty(remark)){
                showToast("请填写备注信息");return;
            }
            if (is_satisfaction==-1){
                showToast("请给出代看结果");return;
            }
            initOverService();
        });
        // The row and its icon select the same choice, so a tap on either works alike; each tap
        // swaps the selected and normal icons between the two options.
        llYes.setOnClickListener(view -> {//满意
            GlideUtils.loadImg(this,R.mipmap.common_sel_icon,rbYes);
            GlideUtils.loadImg(this,R.mipmap.common_nor_icon,rbNo);
            is_satisfaction=1;
        });
        rbYes.setOnClickListener(view -> {
            is_satisfaction=1;
            GlideUtils.loadImg(this,R.mipmap.common_sel_icon,rbYes);
            GlideUtils.loadImg(this,R.mipmap.common_nor_icon,rbNo);
        });
        llNo.setOnClickListener(view -> {
            GlideUtils.loadImg(this,R.mipmap.common_sel_icon,rbNo);
            GlideUtils.loadImg(this,R.mipmap.common_nor_icon,rbYes);
            is_satisfaction=0;
        });
        rbNo.setOnClickListener(view -> {
            is_satisfaction=0;
            GlideUtils.loadImg(this,R.mipmap.common_sel_icon,rbNo);
            GlideUtils.loadImg(this,R.mipmap.common_nor_icon,rbYes);
        });
    }

    /**
     * Popup offering two completion kinds plus a cancel button; the two kinds differ only in the
     * overType value, 1 or 2, sent to the server.
     */
    private void initOverService() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_pop_over_service, null);
        PopupWindow window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView overService = view.findViewById(R.id.tv_overService);
        TextView overOrder = view.findViewById(R.id.tv_overOrder);
        TextView next = view.findViewById(R.id.tv_next);
        next.setOnClickListener(v -> window.dismiss());
        overOrder.setOnClickListener(v -> {
            window.dismiss();
            overType=1;
            initOvers();
        });
        overService.setOnClickListener(v -> {
            window.dismiss();
            overType=2;
            initOvers();
        });
        window.setBackgroundDrawable(new ColorDrawable());
        window.setOutsideTouchable(true);
        // The window is dimmed while the popup shows. The dismiss listener restores full opacity,
        // and it also runs on an outside touch because the popup has a background and is
        // outside-touchable.
        setAlpha(0.5f);
        window.showAtLocation(recyclerView, Gravity.CENTER, 0, 0);
        window.setOnDismissListener(() -> setAlpha(1f));
    }

    /**
     * Joins the uploaded images' url values with commas, with no comma after the last; for
     * example, urls a, b and c give a,b,c. The list is never empty here because the submit handler
     * checks it first.
     */
    public void initOvers(){//提交完成订单
        StringBuilder builder=new StringBuilder();
        List<ShangpinDetailsBean.ImgsBean> imgs = adapter.getImgs();
        for (int i=0;i<imgs.size();i++){
            String url=imgs.get(i).getUrl();
            if (i!=imgs.size()-1){
                builder.append(url+",");
            }else {
                builder.append(url);
            }
        }
        String imgUrl = builder.toString();
        // BaseBean turns these values into the request map; uid and token come from the stored
        // user.
        Map<String, Object> map = new BaseBean() {
            @Override
            protected Map<String, Object> getMap() {
                Map<String, Object> map = new HashMap<>();
                map.put("uid", UserBean.getUserBean(SubmitDaikanActivity.this).getId());
                map.put("token", UserBean.getUserBean(SubmitDaikanActivity.this).getToken());
                map.put("order_id",oid);
                map.put("img",imgUrl);
                map.put("is_satisfaction",is_satisfaction);
                map.put("remark",remark);
                map.put("type",overType);
                return map;
            }
        }.toMap();
        Type type = new TypeToken<SuperBean>() {
        }.getType();
        // The reply decodes to a bare SuperBean and is handled under ONE.
        presenter.universalNode(RequestConfig.POST_DATA, ApiConfig.ONE, type, "Order/finishOrder", map);
    }

    @Override
    public void onSuccess(RequestConfig config, ApiConfig apiConfig, Object data, Message message) {
        switch (apiConfig) {
            case ONE:
                // The server message is always shown. Code 1 closes the screen; any other code
                // leaves the form filled so the user can retry.
                SuperBean bean = (SuperBean) data;
                showToast(bean.msg);
                if (bean.code==1){
                    finish();
                }
                break;
            case TWO:
                SuperBean bean1 = (SuperBean) data;
                showToast(bean1.msg);
                if (bean1.code == 1){
                    // photo becomes the url joined into the submit request; photob is kept as
                    // allurl.
                    String photo = ((UpLoadPhotoBean) bean1.data).getPhoto();
                    String photob = ((UpLoadPhotoBean) bean1.data).getPhotob();
                    ShangpinDetailsBean.ImgsBean imgsBean=new ShangpinDetailsBean.ImgsBean();
                    imgsBean.setUrl(photo);
                    imgsBean.setAllurl(photob);
                    adapter.getImgs().add(imgsBean);
                    adapter.notifyDataSetChanged();
                }else if (bean1.code==99){
                    intoLoginActivity();
                }
                break;
        }
    }

    @Override
    public void onError(RequestConfig config, ApiConfig apiConfig, String result, Message message) {
        // A failure of either request only shows a toast, so a failed upload simply adds no image.
        showToast(netWorkError);
    }

    /**
     * The position comes from the adapter's delete callback; the list and the grid are refreshed
     * together.
     */
    private void deleteImage(int i) {
        adapter.getImgs().remove(i);
        adapter.notifyDataSetChanged();
    }

    /**
     * Popup for choosing a photo source. The camera uses request code 200 and the gallery pick
     * uses 100; onActivityResult tells them apart by these codes.
     */
    private void initPhotoPop() {
        View view= LayoutInflater.from(this).inflate(R.layout.layout_pop_upload_photo,null);
        window = new PopupWindow(view,ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View next=view.findViewById(R.id.tv_next);
        View camera=view.findViewById(R.id.tv_camera);
        View photo=view.findViewById(R.id.tv_photo);

        next.setOnClickListener(v -> window.dismiss());
        camera.setOnClickListener(v -> {
            window.dismiss();
            gotoCamera();
        });
        photo.setOnClickListener(v -> {
            window.dismiss();
            Intent intent=new Intent(Intent.ACTION_PICK);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,"image/*");
            startActivityForResult(intent,100);
        });

        window.setBackgroundDrawable(new ColorDrawable());
        window.setOutsideTouchable(true);
        setAlpha(0.9f);
        window.setAnimationStyle(R.style.animImg_upLoad);
        window.showAtLocation(recyclerView, Gravity.BOTTOM,0,0);
        window.setOnDismissListener(() -> setAlpha(1f));
    }

    private void gotoCamera() {
        // One fixed file in the external cache dir is reused, so each capture replaces the last.
        // Deleting and recreating it gives the camera an empty file to write into.
        mFile=new File(getExternalCacheDir(),"output_image.jpg");
        try {
            if (mFile.exists()){
                mFile.delete();
            }
            mFile.createNewFile();
        }catch (IOException e){
            e.printStackTrace();
        }
        Uri imageUri;
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
            imageUri=FileProvider.getUriForFile(this,"com.ralbevio.www.activity.provider",mFile);
        }else {
            imageUri=Uri.fromFile(mFile);
        }
        Intent intent=new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // EXTRA_OUTPUT makes the camera write the full image into mFile rather than return a
        // thumbnail in the result intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT,imageUri);
        startActivityForResult(intent,200);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or capture returns without any upload.
        if (resultCode == RESULT_OK) {
            if (requestCode == 100) {
                Uri uri = data.getData();
                String scheme = uri.getScheme();
                // A gallery result may be a file URI, whose path is used directly, or a content
                // URI, which is resolved to a file path through the media store. If no path is
                // found, nothing is uploaded.
                if (scheme.equals("file")) {
                    String path = uri.getPath();
                    mFile = new File(path);
                    initPhotoUpLoad(mFile);
                } else if (scheme.equals("content")) {
                    String pathFromProvider = getPathFromProvider(uri);
                    if (pathFromProvider != null) {
                        mFile = new File(pathFromProvider);
                        initPhotoUpLoad(mFile);
                    }
                }
            } else if (requestCode == 200) {

                // The camera result carries no data; the image is already in the mFile created by
                // gotoCamera.
                initPhotoUpLoad(mFile);
            }
        }
    }

    /**
     * Queries the DATA column for the URI and returns the first row's value. Returns null when the
     * URI is null or the query gives no cursor. The cursor is closed in finally.
     */
    private String getPathFromProvider(Uri uri) {
        if (uri == null) {
            return null;
        }
        ContentResolver resolver = getContentResolver();
        String[] projections = {MediaStore.Images.ImageColumns.DATA};
        Cursor cursor = resolver.query(uri, projections, null, null, null);
        if (cursor != null) {
            try {
                cursor.moveToFirst();
                return cursor.getString(cursor.getColumnIndex(projections[0]));
            } finally {
                cursor.close();
            }
        }
        return null;
    }

    public void initPhotoUpLoad(File file) {
        // Uploads the file under the form field sapling; the reply arrives in onSuccess as
        // ApiConfig TWO.
        presenter.universalNode(RequestConfig.FILE_COMMIT,ApiConfig.TWO,uploadType,"Login/upload",file,"sapling");
    }

    /**
     * Changes the alpha of the whole activity window, which dims the screen behind a popup.
     */
    private void setAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }


    public void CloseKeyBoard() {
        etDesc.clearFocus();//点击空白失去焦点
        /**
         * 关闭键盘
         */
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(etDesc.getWindowToken(), 0);
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that no child view consumes reach the activity, so a tap on blank space hides
        // the keyboard before normal handling.
        SubmitDaikanActivity.this.CloseKeyBoard();
        return super.onTouchEvent(event);
    }
}
