/*
 * Shows the details of one order that a clerk has taken, and lets the clerk call the customer,
 * grab the order, add services, submit the viewing or end the order. initView reads the order id
 * and builds the Gson type, and onResume needs both to request the details. The reply comes back
 * in onSuccess as ApiConfig.ONE, which fills the views and keeps the response and phone number for
 * the click handlers. The grab and end-order requests come back as ApiConfig.TWO, and code 1
 * closes the screen. Code 99 on either path sends the user to login.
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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.ralbevio.www.R;
import com.ralbevio.www.adapter.AddOrderRvAdapter;
import com.ralbevio.www.adapter.OrderImgsRvAdapter;
import com.ralbevio.www.bean.AddOrdersBean;
import com.ralbevio.www.bean.IsClerkBean;
import com.ralbevio.www.bean.ProfessionOrderDetailsBean;
import com.ralbevio.www.bean.SuperBean;
import com.ralbevio.www.bean.UserBean;
import com.ralbevio.www.frame.base.BaseNetActivity;
import com.ralbevio.www.frame.config.ApiConfig;
import com.ralbevio.www.frame.config.RequestConfig;
import com.ralbevio.www.frame.imp.CommonModuleImp;
import com.ralbevio.www.frame.imp.CommonPresenterImp;
import com.ralbevio.www.frame.utils.GlideUtils;
import com.ralbevio.www.utils.BaseBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 *专业版 已接订单
 */
public class ProfessionOrderDetailsActivity extends BaseNetActivity<CommonPresenterImp, CommonModuleImp> {

    @BindView(R.id.img_return)
    ImageView imgReturn;
    @BindView(R.id.tv_toolbar)
    TextView tvToolbar;
    @BindView(R.id.img_user_icon)
    CircleImageView imgUserIcon;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_to_phone)
    TextView tvToPhone;
    @BindView(R.id.img_phone)
    ImageView imgPhone;
    @BindView(R.id.tv_sName)
    TextView tvSName;
    @BindView(R.id.tv_cName)
    TextView tvCName;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_gotoRob)
    TextView tvGotoRob;
    @BindView(R.id.tv_shijian)
    TextView tvShijian;
    @BindView(R.id.rv_imgs)
    RecyclerView rvImgs;
    @BindView(R.id.cl_daikanpaitu)
    ConstraintLayout clDaikanpaitu;
    @BindView(R.id.et_desc)
    TextView etDesc;
    @BindView(R.id.ll_xinXi)
    LinearLayout llXinXi;
    @BindView(R.id.cl_daikanbeizhu)
    ConstraintLayout clDaikanbeizhu;
    @BindView(R.id.tv_is_satisfaction)
    TextView tvIsSatisfaction;
    @BindView(R.id.cl_daikanjieguo)
    ConstraintLayout clDaikanjieguo;
    @BindView(R.id.tv_robService)
    TextView tvRobService;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.rv_addOrder)
    RecyclerView rvAddOrder;
    /**
     * Filled from the detail reply's image list. The list only takes up space when there are
     * images.
     */
    private OrderImgsRvAdapter orderImgsRvAdapter;
    /**
     * Filled from the detail reply's add-on orders.
     */
    private AddOrderRvAdapter addOrderRvAdapter;
    /**
     * Order id taken from the "goods_details" extra. It is sent as "oid" for the detail request
     * and as "order_id" for grab and finish, and passed on under the same extra key to the next
     * screens.
     */
    String oid;
    /**
     * Full generic type of the detail reply, so the parsed object's data is a
     * ProfessionOrderDetailsBean and not an untyped structure.
     */
    private Type type;
    /**
     * Last detail reply. It stays null until the first ApiConfig.ONE result arrives, and the
     * submit button reads its status.
     */
    private SuperBean<ProfessionOrderDetailsBean<AddOrdersBean>>superBean;
    /**
     * Set only when a reply carries a non-empty phone. A later reply without one keeps the number
     * that was stored before.
     */
    private String uphone;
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
        imgReturn.setOnClickListener(view -> finish());
        //详情页订单ID
        Intent data = getIntent();
        // If the extra is absent, oid is null and is put into the request maps as null.
        oid=data.getStringExtra("goods_details");
        // The anonymous TypeToken subclass keeps the generic arguments that a plain class literal
        // would erase.
        type = new TypeToken<SuperBean<ProfessionOrderDetailsBean<AddOrdersBean>>>() {}.getType();
        rvAddOrder.setLayoutManager(new LinearLayoutManager(this));
        rvAddOrder.setNestedScrollingEnabled(false);
        ((SimpleItemAnimator) rvAddOrder.getItemAnimator()).setSupportsChangeAnimations(false);
        addOrderRvAdapter=new AddOrderRvAdapter(this);
        rvAddOrder.setNestedScrollingEnabled(false);
        rvAddOrder.setAdapter(addOrderRvAdapter);
        //订单图片放进去
        rvImgs.setLayoutManager(new GridLayoutManager(this,3));
        rvImgs.setNestedScrollingEnabled(false);
        ((SimpleItemAnimator) Objects.requireNonNull(rvImgs.getItemAnimator())).setSupportsChangeAnimations(false);
        orderImgsRvAdapter = new OrderImgsRvAdapter(this);
        rvImgs.setNestedScrollingEnabled(false);
        rvImgs.setAdapter(orderImgsRvAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The anonymous BaseBean supplies the request fields through getMap, and the map returned
        // by toMap is what gets posted.
        Map<String, Object> map = new BaseBean() {
            @Override
            protected Map<String, Object> getMap() {
                HashMap<String, Object> map = new HashMap<>();
                map.put("uid", UserBean.getUserBean(ProfessionOrderDetailsActivity.this).getId());
                map.put("token", UserBean.getUserBean(ProfessionOrderDetailsActivity.this).getToken());
                map.put("oid",oid);
                return map;
            }
        }.toMap();
        // Because this runs on every resume, returning from the submit or add-service screens
        // reloads the details.
        presenter.universalNode(RequestConfig.POST_DATA, ApiConfig.ONE, type, "See_Order/clerkOrderInfo", map);
    }
    @Override
    public int createLayout() {
        return R.layout.activity_profession_order_details;
    }
    @Override
    public void initListener() {
        super.initListener();
        imgPhone.setOnClickListener(view -> {
            // ACTION_CALL dials straight away, which requires the CALL_PHONE permission at
            // runtime. Without it the permission is asked for, and the user taps again.
            if (uphone != null && !TextUtils.isEmpty(uphone)) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 1);
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + uphone));
                startActivity(intent);
            } else {
                showToast("没有可拨打的手机号");
            }
        });
//        抢单
        tvGotoRob.setOnClickListener(view -> {
            Map<String, Object> map = new BaseBean() {
                @Override
                protected Map<String, Object> getMap() {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("uid", UserBean.getUserBean(ProfessionOrderDetailsActivity.this).getId());
                    map.put("token", UserBean.getUserBean(ProfessionOrderDetailsActivity.this).getToken());
                    map.put("order_id",oid);
                    map.put("cid",IsClerkBean.getClerkBean(ProfessionOrderDetailsActivity.this).getId());
                    return map;
                }

            }.toMap();
            // Only code and msg of the reply are read, so the raw SuperBean type is enough here.
            Type type = new TypeToken<SuperBean>() {
            }.getType();
            presenter.universalNode(RequestConfig.POST_DATA, ApiConfig.TWO, type, "Order/receiveOrder", map);
        });
        // Opens the add-service screen for this order with "is_Type" set to "0".
        tvRobService.setOnClickListener(view -> {
//            专业版加购订单详情：
            Intent intent=new Intent(this,RobServiceActivity.class);
            intent.putExtra("goods_details", oid);
            intent.putExtra("is_Type", "0");
            startActivity(intent);
        });
        tvSubmit.setOnClickListener(view -> {
            // Reads the status of the last loaded detail. Status 2 opens the submit screen, status
            // 4 asks to end the order, and any other status makes the button do nothing. Before a
            // detail has loaded the tap does nothing.
            if (superBean == null || superBean.data == null) {
                return;
            }
            int status = superBean.data.getStatus();
            if (status==2){
                Intent intent=new Intent(this,SubmitDaikanActivity.class);
                intent.putExtra("goods_details", oid);
                startActivity(intent);
            }else if (status==4){
//                结束订单
                overOrderPop();
            }

        });
    }
    /**
     * 结束服务
     */
    private void overOrderPop() {
        // The layout is inflated with a null root. The popup's own width and height then size it:
        // full width, with height that wraps the content.
        View inflate = LayoutInflater.from(this).inflate(R.layout.layout_pop_hint, null);
        PopupWindow popupWindow = new PopupWindow(inflate, ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        //提示内容
        TextView tvMessage = inflate.findViewById(R.id.tv_message);
        //确定
        TextView tvConfirm = inflate.findViewById(R.id.tv_confirm);
        //取消
        TextView tvNext = inflate.findViewById(R.id.tv_next);
        tvMessage.setText("您要结束此订单吗？");
        tvNext.setOnClickListener((View view) -> {
            popupWindow.dismiss();
        });
        //点击确定
        tvConfirm.setOnClickListener(v -> {
            Map<String, Object> map = new BaseBean() {
                @Override
                protected Map<String, Object> getMap() {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("uid", UserBean.getUserBean(ProfessionOrderDetailsActivity.this).getId());
                    map.put("token", UserBean.getUserBean(ProfessionOrderDetailsActivity.this).getToken());
                    map.put("order_id",oid);
                    map.put("type",1);
                    return map;
                }
            }.toMap();
            Type type = new TypeToken<SuperBean>() {
            }.getType();
            presenter.universalNode(RequestConfig.POST_DATA, ApiConfig.TWO, type, "Order/finishOrder", map);
        });
        //点击空白处
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        //设置一下popWindow外部可点击
        popupWindow.setOutsideTouchable(true);
        //设置背景透明度
        setAlpha(0.8f);
        popupWindow.showAtLocation(tvSubmit, Gravity.CENTER, 0, 0);
        popupWindow.setOnDismissListener(() -> setAlpha(1f));
    }

    /**
     * Changes the alpha attribute of the activity's window. The window has to be given its
     * attributes again for the change to take effect.
     */
    private void setAlpha(float alpha) {
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.alpha = alpha;
        this.getWindow().setAttributes(params);
    }
    @Override
    public void onSuccess(RequestConfig requestConfig, ApiConfig apiConfig, Object o, Message msg) {
        switch (apiConfig) {
//            订单详情
            case ONE:
               // Unchecked cast to the type built in initView. Codes other than 1 and 99 are
               // ignored, and the views stay as they were.
               superBean = (SuperBean) o;
                if (superBean.code == 1) {
                    ProfessionOrderDetailsBean<AddOrdersBean> bean = superBean.data;
                    tvUserName.setText(bean.getUname());
                    if (bean.getUphone()!=null&&!TextUtils.isEmpty(bean.getUphone())){
                        uphone = bean.getUphone();
                        tvToPhone.setText(uphone);
                    }
                    GlideUtils.loadImg(this,bean.getUphoto(),imgUserIcon);
                    // Trimming the name means a blank name hides the merchant block the same way a
                    // missing name does.
                    if (bean.getMername() != null && !TextUtils.isEmpty(bean.getMername().trim())) {
                        llXinXi.setVisibility(View.VISIBLE);
                        tvSName.setText(bean.getMername());
                    }else {
                        llXinXi.setVisibility(View.GONE);
                    }
                    tvCName.setText(bean.getSname());
                    tvCity.setText(bean.getAddress());
                    tvTime.setText(bean.getCreate_time());
                    // Concatenating with an empty string makes the value text. A numeric order
                    // number is then shown as digits instead of being taken as a resource id.
                    tvCode.setText(bean.getOrder_no()+"");
                    tvPrice.setText(bean.getAmount());
                    // Status sets what the action area looks like. Status 3 hides the grab button
                    // and the action bar ll. Status 2 hides grab and shows the bar. Status 4 does
                    // the same and also sets the submit label to one of two texts, depending on
                    // whether images exist. Any other status leaves both views as they already
                    // were.
                    int status = bean.getStatus();
                    if (status==3){
                        tvGotoRob.setVisibility(View.INVISIBLE);
                        ll.setVisibility(View.GONE);
                    }else if (status==2){
                        tvGotoRob.setVisibility(View.INVISIBLE);
                        ll.setVisibility(View.VISIBLE);
                    }else if (status==4){
                        if (bean.getImgs()!=null&&bean.getImgs().size()>0){
                            tvSubmit.setText("结束订单");
                        }else {
                            tvSubmit.setText("结束服务");
                        }
                        tvGotoRob.setVisibility(View.INVISIBLE);
                        ll.setVisibility(View.VISIBLE);
                    }

                    if (bean.getRemark()!=null&&!TextUtils.isEmpty(bean.getRemark())){
                        clDaikanbeizhu.setVisibility(View.VISIBLE);
                        etDesc.setText(bean.getRemark());
                    }else {
                        clDaikanbeizhu.setVisibility(View.GONE);
                    }

                    if (bean.getImgs()!=null&&bean.getImgs().size()>0){
                        clDaikanpaitu.setVisibility(View.VISIBLE);
                        List<String>imgs=bean.getImgs();
                        orderImgsRvAdapter.initData(imgs);
                    }else {
                        clDaikanpaitu.setVisibility(View.GONE);
                    }
                    if (bean.getAddOrders()!=null&&bean.getAddOrders().size()>0){
                        rvAddOrder.setVisibility(View.VISIBLE);
                        List<AddOrdersBean>addOrders=bean.getAddOrders();
                        addOrderRvAdapter.initData(addOrders);
                    }else {
                        rvAddOrder.setVisibility(View.GONE);
                    }
                    // The result block is shown only when status is above 2 and images, remark and
                    // satisfaction are all present. For example, status 4 with two images and a
                    // remark but an empty satisfaction keeps it hidden.
                    if (status<=2||bean.getImgs()==null||bean.getImgs().size()==0||bean.getRemark()==null||bean.getRemark().length()==0||TextUtils.isEmpty(bean.getIs_satisfaction())){
                        clDaikanjieguo.setVisibility(View.GONE);
                    }else {
                        clDaikanjieguo.setVisibility(View.VISIBLE);
                        tvIsSatisfaction.setText(bean.getIs_satisfaction());
                    }

                } else if (superBean.code == 99) {
                    showToast(superBean.msg);
                    intoLoginActivity();
                }
                break;
//            TWO抢单、结束订单
            case TWO:
                // The message is shown for every code. Code 1 means the grab or finish went
                // through, so the screen closes.
                SuperBean bean2 = (SuperBean) o;
                showToast(bean2.msg);
                if (bean2.code == 1) {
                    finish();
                } else if (bean2.code == 99) {
                    intoLoginActivity();
                }
                    break;
            default:
        }
    }

    @Override
    public void onError(RequestConfig requestConfig, ApiConfig apiConfig, String s, Message msg) {
        // Either request failing shows the same network-error toast and leaves the views
        // unchanged.
        showToast(netWorkError);
    }
}
