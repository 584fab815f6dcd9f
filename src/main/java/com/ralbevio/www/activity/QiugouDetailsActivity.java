/*
 * Shows the details of one purchase request, picked by the "sid" intent extra, and lets the user
 * toggle a collect flag, open a quote screen or call the poster. initView parses sid. initData
 * posts it with the stored user id and token to "Saplings/sdetail" under the ApiConfig.ONE tag,
 * and onSuccess fills the views and keeps the response in data. A collect tap posts to addCollect
 * or delCollect under tag TWO or THREE; the isCollect field, set from the detail reply and from
 * each toggle reply, decides which one. The quote button and the phone popup do nothing until data
 * has arrived, and a reply code of 99 shows the message and opens the login screen.
 */
package com.ralbevio.www.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.ralbevio.www.R;
import com.ralbevio.www.bean.ShangpinDetailsBean;
import com.ralbevio.www.bean.SuperBean;
import com.ralbevio.www.bean.UserBean;
import com.ralbevio.www.frame.base.BaseNetActivity;
import com.ralbevio.www.frame.config.ApiConfig;
import com.ralbevio.www.frame.config.RequestConfig;
import com.ralbevio.www.frame.imp.CommonModuleImp;
import com.ralbevio.www.frame.imp.CommonPresenterImp;
import com.ralbevio.www.frame.utils.GlideUtils;
import com.ralbevio.www.frame.utils.TextUtil;
import com.ralbevio.www.utils.BaseBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class QiugouDetailsActivity extends BaseNetActivity<CommonPresenterImp, CommonModuleImp> {

    @BindView(R.id.tv_toolbar)
    TextView tvToolbar;
    @BindView(R.id.img_user_icon)
    CircleImageView imgUserIcon;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_countyname)
    TextView tvCountyname;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.img_phone)
    ImageView imgPhone;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.tv_goto_baojia)
    TextView tvGotoBaojia;
    @BindView(R.id.img_collect)
    ImageView imgCollect;
    @BindView(R.id.img_return)
    ImageView imgFinish;
    /**
     * Parsed once in initView and sent as "sid" in the detail, add and delete requests; it stays
     * null when the activity has no intent.
     */
    private Integer sid;
    /**
     * Mirrors the server's collect state: set from getIsCollect on the detail load and changed
     * only when a toggle reply has code 1, so a failed toggle leaves it as it was.
     */
    private boolean isCollect;
    /**
     * Null until the detail request returns code 1; the quote and call paths check it and return
     * early.
     */
    private ShangpinDetailsBean data;

    @Override
    public CommonPresenterImp createPresenter() {
        return new CommonPresenterImp();
    }

    @Override
    public CommonModuleImp createModule() {
        return new CommonModuleImp();
    }


    /**
     * The "sid" extra must be a decimal integer string for Integer.valueOf to parse it; initData
     * sends sid, which is only set here.
     */
    @Override
    public void initView() {
        tvToolbar.setText("求购详情");
        Intent intent = getIntent();
        if (intent != null) {
            String id = intent.getStringExtra("sid");
            sid = Integer.valueOf(id);
        }
    }

    @Override
    public void initData() {
        super.initData();
        // The anonymous BaseBean supplies the fields through getMap, and toMap turns them into the
        // request body; the user id and token are read from the stored UserBean.
        Map<String, Object> map = new BaseBean() {
            @Override
            protected Map<String, Object> getMap() {
                Map<String, Object> map = new HashMap<>();
                map.put("uid", UserBean.getUserBean(QiugouDetailsActivity.this).getId());
                map.put("token", UserBean.getUserBean(QiugouDetailsActivity.this).getToken());
                map.put("sid", sid);
                return map;
            }
        }.toMap();
        // The TypeToken keeps the generic type so the reply parses into SuperBean wrapping
        // ShangpinDetailsBean, and the ONE tag sends that reply to the ONE case of onSuccess.
        Type type = new TypeToken<SuperBean<ShangpinDetailsBean>>() {
        }.getType();
        presenter.universalNode(RequestConfig.POST_DATA, ApiConfig.ONE, type, "Saplings/sdetail", map);
    }

    /**
     * Dispatches on the ApiConfig tag given when the request was sent: ONE is the detail load, TWO
     * is add-collect and THREE is delete-collect. Codes other than 1 and 99 are ignored without
     * feedback.
     */
    @Override
    public void onSuccess(RequestConfig requestConfig, ApiConfig apiConfig, Object result, Message msg) {
        switch (apiConfig) {
            case THREE:
                // A code 1 reply here means the item is no longer collected, so the flag clears
                // and the plain icon is shown.
                SuperBean bean3 = (SuperBean) result;
                if (bean3.code == 1) {
                    isCollect = false;
                    GlideUtils.loadImg(QiugouDetailsActivity.this, R.mipmap.common_collection_icon, imgCollect);

                } else if (bean3.code == 99) {
                    showToast(bean3.msg);
                    intoLoginActivity();
                }
                break;
            case TWO:
                SuperBean bean2 = (SuperBean) result;
                if (bean2.code == 1) {
                    isCollect = true;
                    GlideUtils.loadImg(QiugouDetailsActivity.this, R.mipmap.collection_icon, imgCollect);
                } else if (bean2.code == 99) {
                    intoLoginActivity();
                    showToast(bean2.msg);
                }
                break;
            case ONE:
                // The raw cast is unchecked; it matches the TypeToken that initData gave for the
                // ONE request.
                SuperBean<ShangpinDetailsBean> bean = (SuperBean) result;
                int code = bean.code;
                if (code == 1) {
                    // 详情信息
                    data = bean.data;
                    GlideUtils.loadImg(this, data.getUphoto(), imgUserIcon);
                    tvUserName.setText(data.getUname());
                    tvPhone.setText(data.getUphone());
                    tvName.setText(data.getName());
                    // Appending "" turns the value into text; an int passed straight to setText
                    // would be taken as a string resource id.
                    tvNum.setText(data.getNum() + "");
                    tvCountyname.setText(data.getCountyname());
                    // Only 0 counts as not collected; any other value shows the collected icon.
                    if (data.getIsCollect() == 0) {
                        isCollect = false;
                        GlideUtils.loadImg(this, R.mipmap.common_collection_icon, imgCollect);
                    } else {
                        isCollect = true;
                        GlideUtils.loadImg(this, R.mipmap.collection_icon, imgCollect);
                    }
                    // When the description is empty, the view keeps whatever text the layout gave
                    // it.
                    if (!TextUtil.isEmpty(data.getDesc())) {
                        tvDesc.setText(data.getDesc());
                    }
                } else if (code == 99) {
                    showToast(bean.msg);
                    intoLoginActivity();
                }
                break;
        }
    }

    /**
     * Every failed request, whatever its tag, shows the same message and leaves isCollect and data
     * unchanged.
     */
    @Override
    public void onError(RequestConfig requestConfig, ApiConfig apiConfig, String result, Message msg) {
        showToast(netWorkError);
    }


    @Override
    public void initListener() {
        super.initListener();
        imgFinish.setOnClickListener(v -> finish());
        imgPhone.setOnClickListener(v -> {
            initPhonePopupWindow();
        });
    }


    /**
     * The add-or-delete choice comes from the local flag, which only changes when a reply arrives.
     */
    @OnClick({R.id.tv_collect, R.id.tv_goto_baojia})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_collect:
                if (isCollect) {
                    deleteCollect();
                } else {
                    addCollect();
                }
                break;
            case R.id.tv_goto_baojia:
                if (data == null) {
                    return;
                }
                // The detail id is passed as a string under "goods_details".
                Intent intent = new Intent(this, GotoQuoteActivity.class);
                intent.putExtra("goods_details", data.getId() + "");
                startActivity(intent);
                break;
        }
    }

    /**
     * Sends the same uid, token and sid body as addCollect but to the delete endpoint; the reply
     * parses as a bare SuperBean because only code and msg are read, and the THREE tag sends it to
     * the case that clears the flag.
     */
    private void deleteCollect() {
        Map<String, Object> map = new BaseBean() {
            @Override
            protected Map<String, Object> getMap() {
                HashMap<String, Object> map = new HashMap<>();
                map.put("uid", UserBean.getUserBean(QiugouDetailsActivity.this).getId());
                map.put("token", UserBean.getUserBean(QiugouDetailsActivity.this).getToken());
                map.put("sid", sid);
                return map;
            }
        }.toMap();
        Type type = new TypeToken<SuperBean>() {
        }.getType();
        presenter.universalNode(RequestConfig.POST_DATA, ApiConfig.THREE, type, "Saplings/delCollect", map);
    }

    /**
     * Tagged TWO, so a code 1 reply sets isCollect and shows the collected icon.
     */
    private void addCollect() {
        Map<String, Object> map = new BaseBean() {
            @Override
            protected Map<String, Object> getMap() {
                HashMap<String, Object> map = new HashMap<>();
                map.put("uid", UserBean.getUserBean(QiugouDetailsActivity.this).getId());
                map.put("token", UserBean.getUserBean(QiugouDetailsActivity.this).getToken());
                map.put("sid", sid);
                return map;
            }
        }.toMap();
        Type type = new TypeToken<SuperBean>() {
        }.getType();
        presenter.universalNode(RequestConfig.POST_DATA, ApiConfig.TWO, type, "Saplings/addCollect", map);
    }

    @Override
    public int createLayout() {
        return R.layout.activity_qiugou_details;
    }

    /**
     * Inflates a full-width popup at the bottom of the screen that shows the poster's phone
     * number; tapping its call text dials that number.
     */
    private void initPhonePopupWindow() {
        if (data == null) {
            return;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.layout_pop_call_phone, null);
        PopupWindow popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        TextView tvCallPhone = view.findViewById(R.id.tv_callPhone);
        // This local tvPhone is the popup's own view and hides the activity field of the same name
        // within this method.
        TextView tvPhone = view.findViewById(R.id.tv_phone);
        tvPhone.setText(data.getUphone());
        tvCallPhone.setOnClickListener(v -> {
            if (data.getUphone() == null || TextUtils.isEmpty(data.getUphone())) {
                showToast("该用户暂无手机号");
                return;
            }
            // ACTION_CALL dials directly and needs the CALL_PHONE permission granted at runtime.
            // Without it the permission is asked for, and the user taps again.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 1);
                return;
            }
            Intent intent = new Intent(Intent.ACTION_CALL);
            Uri uri = Uri.parse("tel:" + data.getUphone());
            intent.setData(uri);
            startActivity(intent);
        });
        //点击空白地方可以关闭PopWinedow
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        // Dims the window behind the popup; the dismiss listener sets full opacity again when the
        // popup closes.
        setAlpha(0.8f);
        popupWindow.showAtLocation(imgPhone, Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(() -> setAlpha(1f));
    }

    /**
     * Copies the window's layout attributes, edits alpha and writes them back, because a change to
     * the attributes object only takes effect through setAttributes.
     */
    public void setAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }
}
