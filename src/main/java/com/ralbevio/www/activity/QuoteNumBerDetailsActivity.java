/*
 * Shows one quote's details and lets the user call the quoter or go on to a follow-up screen.
 * initView reads the quote id and a label from the launching Intent and sets up the image list.
 * initData posts the id, with the saved user id and token, to "Saplings/selQuote", and onSuccess
 * fills the header views and the adapter from the returned QuoteDetailsBean. The call icon and the
 * create button start disabled and are enabled only after a code 1 reply, so their handlers can
 * rely on data and the phone text being filled. A code 99 reply shows the server message and sends
 * the user to login.
 */
package com.ralbevio.www.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.ralbevio.www.R;
import com.ralbevio.www.adapter.QuoteDetailsRvAdapter;
import com.ralbevio.www.bean.QuoteDetailsBean;
import com.ralbevio.www.bean.SuperBean;
import com.ralbevio.www.bean.UserBean;
import com.ralbevio.www.frame.base.BaseNetActivity;
import com.ralbevio.www.frame.config.ApiConfig;
import com.ralbevio.www.frame.config.RequestConfig;
import com.ralbevio.www.frame.imp.CommonModuleImp;
import com.ralbevio.www.frame.imp.CommonPresenterImp;
import com.ralbevio.www.frame.utils.GlideUtils;
import com.ralbevio.www.gps.GPS;
import com.ralbevio.www.gps.GpsUtils;
import com.ralbevio.www.utils.BaseBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 报价详情
 */
public class QuoteNumBerDetailsActivity extends BaseNetActivity<CommonPresenterImp, CommonModuleImp> {
    @BindView(R.id.img_return)
    ImageView imgReturn;
    @BindView(R.id.tv_toolbar)
    TextView tvToolbar;
    @BindView(R.id.img_phone)
    CircleImageView imgPhone;
    @BindView(R.id.img_photo)
    CircleImageView imgPhoto;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_shangche)
    TextView tvShangche;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_dizhi)
    TextView tvCity;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_create_look)
    TextView tvCreateLook;
    /**
     * Created in initView, before any reply can arrive, and filled in onSuccess with the quote's
     * image list.
     */
    private QuoteDetailsRvAdapter adapter;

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
        // "goods_details" holds the quote id that is sent as qid; "goods_details_s" holds a value
        // that is passed on unchanged as "is_Type" to the next screen.
        qid = intent.getStringExtra("goods_details");
        name = intent.getStringExtra("goods_details_s");
        tvToolbar.setText("报价详情");
        // Both stay disabled until onSuccess gets code 1, so a tap cannot pass a null data bean
        // onward or open the popup with an empty number.
        tvCreateLook.setEnabled(false);
        imgPhone.setEnabled(false);
        imgReturn.setOnClickListener(v -> finish());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new QuoteDetailsRvAdapter(this);
        // The list does not save or restore its own state and does not take part in nested
        // scrolling, so it scrolls with its parent layout.
        recyclerView.setSaveEnabled(false);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        super.initListener();
        imgPhone.setOnClickListener(v -> initPhonePopupWindow());
        tvCreateLook.setOnClickListener(v -> {
            // With location on, any GPS started by an earlier tap is stopped before leaving. With
            // location off, a new GPS replaces the field and starts locating, and the user must
            // tap again to move on.
            if (GpsUtils.isOPen(this)) {
                if (gps != null) {
                    gps.stopLocation();
                }
                Intent intent = new Intent(this, CreateDaiKanClientActivity.class);
                // The whole loaded bean is handed to the next screen under "goods_details_s", and
                // the Intent label goes under "is_Type".
                intent.putExtra("goods_details_s", data);
                intent.putExtra("is_Type", name);
                startActivity(intent);
            } else {
                gps = new GPS(this);
                gps.startLocation();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // The body holds uid and token from the saved UserBean plus qid. The TypeToken makes the
        // presenter parse the reply as a SuperBean wrapping a QuoteDetailsBean, which comes back
        // to onSuccess under ApiConfig.ONE.
        Map<String, Object> toMap = new BaseBean() {
            @Override
            protected Map<String, Object> getMap() {
                Map<String, Object> map = new HashMap<>();
                map.put("uid", UserBean.getUserBean(QuoteNumBerDetailsActivity.this).getId());
                map.put("token", UserBean.getUserBean(QuoteNumBerDetailsActivity.this).getToken());
                map.put("qid", qid);
                return map;
            }
        }.toMap();
        Type type = new TypeToken<SuperBean<QuoteDetailsBean>>() {
        }.getType();
        presenter.universalNode(RequestConfig.POST_DATA, ApiConfig.ONE, type, "Saplings/selQuote", toMap);
    }

    @Override
    public void onSuccess(RequestConfig requestType, ApiConfig apiConfig, Object response, Message msg) {
        switch (apiConfig) {
            case ONE:
                SuperBean<QuoteDetailsBean> bean = (SuperBean<QuoteDetailsBean>) response;
                // Only code 1 fills the views. Code 99 goes to login, and any other code is
                // ignored, so the buttons stay disabled.
                if (bean.code == 1) {
                    data = bean.data;
                    GlideUtils.loadImg(this, data.getUphoto(), imgPhoto);
                    // Appending "" turns the value into a String, so it is shown as text whatever
                    // type the getter returns.
                    tvPhone.setText(data.getUphone() + "");
                    tvShangche.setText(data.getType());
                    tvName.setText(data.getUname());
                    tvPrice.setText(data.getPrice() + "");
                    // The three address parts are joined with no separator; for example, "A", "B"
                    // and "C" give "ABC".
                    tvCity.setText(data.getProvince() + data.getCity() + data.getCounty());
                    adapter.initData(data.getImgs());
                    tvCreateLook.setEnabled(true);
                    imgPhone.setEnabled(true);
                } else if (bean.code == 99) {
                    showToast(bean.msg);
                    intoLoginActivity();
                }
                break;
        }
    }

    @Override
    public void onError(RequestConfig requestType, ApiConfig apiConfig, String error, Message msg) {
        // Every failed request, of any kind, shows the same network error toast.
        showToast(netWorkError);
    }

    /**
     * 拨打热线弹出框 显示
     */
    private void initPhonePopupWindow() {
        //引入窗口配置文件
        View view = LayoutInflater.from(this).inflate(R.layout.layout_pop_call_phone, null);
        //创建PopupWindow对象
        PopupWindow pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The popup's number label copies tvPhone, and its call button reads tvPhone again at tap
        // time. An empty number starts nothing, and ACTION_CALL dials at once instead of opening
        // the dialer.
        TextView tvCallPhone = view.findViewById(R.id.tv_callPhone);
        TextView tvPhone_hotLine = view.findViewById(R.id.tv_phone);
        tvPhone_hotLine.setText(tvPhone.getText().toString());
        tvCallPhone.setOnClickListener((v -> {
            Intent intent = new Intent(Intent.ACTION_CALL);
            String phone = tvPhone.getText().toString();
            if (!TextUtils.isEmpty(phone)) {
                intent.setData(Uri.parse("tel:" + phone));
                startActivity(intent);
            }
        }));
        //点击空白区域PopupWindow自动消失
        pop.setBackgroundDrawable(new ColorDrawable());
        pop.setOutsideTouchable(true);
        //设置pop关闭监听，用于改变背景透明度
        setAlpha(0.8f);
        pop.showAtLocation(imgPhone, Gravity.BOTTOM, 0, 0);
        pop.setOnDismissListener(() -> setAlpha(1.0f));
    }

    /**
     * 设置部分或全部窗口不透明
     * 例如设置背景变暗半透明状态等等
     *
     * @param f 范围在0~1之间，0为完全透明，1为完全不透明
     */
    public void setAlpha(float f) {
        // The changed attributes are set back on the window, because editing the returned
        // LayoutParams alone does not update it.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = f;
        getWindow().setAttributes(layoutParams);
    }

    @Override
    public int createLayout() {
        return R.layout.activity_quote_number_details;
    }

    /**
     * qid and name come from the Intent, gps is created only when a tap finds location off, and
     * data stays null until a code 1 reply.
     */
    private String qid, name;
    private GPS gps;
    private QuoteDetailsBean data;
}
