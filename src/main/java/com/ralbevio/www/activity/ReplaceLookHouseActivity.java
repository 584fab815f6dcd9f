/*
 * Runs the order hall screen for a clerk. It pages through the clerk's orders, shows today's order
 * count and amount, and lets the clerk open, take or refuse an order. Every list load goes through
 * initDatas, which posts the shared page number and the reused message, whose arg1 tells onSuccess
 * and onError whether the reply answers a plain load, a refresh or a load-more. Taking and
 * refusing post under ApiConfig.TWO, and on success both reload page 1 as a refresh. initView
 * creates the adapter, the parse types and the message, so it must run before onResume, dataType
 * or any listener uses them.
 */
package com.ralbevio.www.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralbevio.www.R;
import com.ralbevio.www.adapter.ReplaceLookRvAdapter;
import com.ralbevio.www.bean.DaikanHouseBean;
import com.ralbevio.www.bean.IsClerkBean;
import com.ralbevio.www.bean.SuperBean;
import com.ralbevio.www.bean.UserBean;
import com.ralbevio.www.frame.base.BaseNetActivity;
import com.ralbevio.www.frame.config.ApiConfig;
import com.ralbevio.www.frame.config.LoadTypeConfig;
import com.ralbevio.www.frame.config.RequestConfig;
import com.ralbevio.www.frame.imp.CommonModuleImp;
import com.ralbevio.www.frame.imp.CommonPresenterImp;
import com.ralbevio.www.frame.interfaces.DataListener;
import com.ralbevio.www.utils.BaseBean;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 代看大厅
 */
public class ReplaceLookHouseActivity extends BaseNetActivity<CommonPresenterImp, CommonModuleImp> implements DataListener {


    @BindView(R.id.img_return)
    ImageView imgReturn;
    @BindView(R.id.tv_toolbar)
    TextView tvToolbar;
    @BindView(R.id.img_jisudaikan)
    ImageView imgJisudaikan;
    @BindView(R.id.tv_cishu)
    TextView tvCishu;
    @BindView(R.id.tv_price)
    TextView tvPrice;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.lin_no_data)
    LinearLayout linNoData;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    /**
     * This is the parse type for take and refuse replies, which are read only for code and msg.
     */
    private Type superBeanType;
    /**
     * This is the parse type for list replies, and it carries the nested DaikanHouseBean.
     */
    private Type daiKanHouseType;
    /**
     * Holds the 1-based page sent with each list request. Load-more raises it, a refresh resets
     * it, and a failed load-more lowers it again.
     */
    private int page = 1;
    /**
     * A single Message is reused for every list request, and its arg1 holds the LoadTypeConfig
     * kind set just before the call.
     */
    private Message message;
    ReplaceLookRvAdapter adapter;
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
        page = 1;
        tvToolbar.setText("代看大厅");
        // This activity is passed as the DataListener, so pull-to-refresh and load-more gestures
        // arrive in dataType.
        initRecyclerView(recyclerView,refreshLayout,this);
        adapter = new ReplaceLookRvAdapter(this);
        recyclerView.setAdapter(adapter);
        // The anonymous TypeToken subclass keeps the generic argument, so the reply can be parsed
        // as SuperBean<DaikanHouseBean> rather than a raw SuperBean.
        daiKanHouseType = new TypeToken<SuperBean<DaikanHouseBean>>() {
        }.getType();

        superBeanType = new TypeToken<SuperBean>() {
        }.getType();

       message= new Message();
       message.arg1=LoadTypeConfig.NORMAL;

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to this screen reloads from page 1, replacing the rows shown.
        page = 1;
        message.arg1 = LoadTypeConfig.NORMAL;
        initDatas();
    }

    /**
     * Builds the list request from the stored user id and token, the clerk id and the current
     * page, and posts it to "Clerks/clerk_order" under ApiConfig.ONE.
     */
    private void initDatas() {
        Map<String, Object> stringObjectMap = new BaseBean() {
            @Override
            protected Map<String, Object> getMap() {
                HashMap<String, Object> map = new HashMap<>();
                map.put("uid", UserBean.getUserBean(ReplaceLookHouseActivity.this).getId());
                map.put("token", UserBean.getUserBean(ReplaceLookHouseActivity.this).getToken());
                map.put("clerk_id", IsClerkBean.getClerkBean(ReplaceLookHouseActivity.this).getId());
                // The page is read when the map is built, so callers must set page and
                // message.arg1 before calling.
                map.put("page",page);
                return map;
            }
        }.toMap();
        presenter.universalNode(RequestConfig.POST_DATA, ApiConfig.ONE,
                message, daiKanHouseType, "Clerks/clerk_order", stringObjectMap);
    }
    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void onSuccess(RequestConfig requestConfig, ApiConfig apiConfig, Object object, Message message) {
        switch (apiConfig) {
            case ONE:
                // A load-more reply only stops the bottom spinner and keeps the shown rows. Any
                // other kind stops the refresh and clears the rows first, so page 1 replaces the
                // list.
                if(message.arg1==LoadTypeConfig.MORE){
                    refreshLayout.finishLoadMore();
                }else{
                    refreshLayout.finishRefresh();
                    adapter.getData().clear();
                    adapter.notifyDataSetChanged();
                }
                SuperBean<DaikanHouseBean> superBean1 = (SuperBean<DaikanHouseBean>) object;
                // Only code 1 fills the screen. Any other code leaves the list as it is at this
                // point, which is already empty unless this was a load-more.
                if(superBean1.code==1){
                    DaikanHouseBean data = superBean1.data;
                    // The id from info is handed to the adapter only when info is present, and an
                    // absent info leaves the adapter's earlier id in place.
                    if(data.getInfo()!=null){
                        int id = data.getInfo().getId();
                        adapter.initId(id);
                    }
                    // Joining the count to an empty string gives setText a String, whatever type
                    // the count has.
                    tvCishu.setText(""+data.getToday_onum());
                    tvPrice.setText(data.getToday_amount());
                    if(data.getClerk_order()!=null){
                        DaikanHouseBean.ClerkOrderBean clerk_order = data.getClerk_order();
                        if(clerk_order.getData()!=null&&clerk_order.getData().size()>0){

                            List<DaikanHouseBean.ClerkOrderBean.DataBean> orders = clerk_order.getData();
                            linNoData.setVisibility(View.GONE);
                            adapter.initData(orders);
                        }else{
                            // An empty page shows the no-data panel only when no rows remain. For
                            // example, an empty page 3 after 20 loaded rows keeps the panel
                            // hidden.
                            if(adapter.getData().size()>0){
                                linNoData.setVisibility(View.GONE);
                            }else{
                                linNoData.setVisibility(View.VISIBLE);

                            }
                            adapter.notifyDataSetChanged();
                        }

                    }


                }
                break;
            case TWO:
                // The server's msg is shown as a toast whether or not the action succeeded.
                SuperBean superBean = (SuperBean) object;
                showToast(superBean.msg);
                if (superBean.code == 1) {
                    // The taken or refused order leaves the hall: reload page 1 as a refresh.
                    page = 1;
                    this.message.arg1 = LoadTypeConfig.REFRESH;
                    initDatas();

                }
                break;
        }
    }

    @Override
    public void onError(RequestConfig requestConfig, ApiConfig apiConfig, String s, Message message) {
        // A failed list request finishes its indicator, and a failed load-more gives back its page.
        if (apiConfig == ApiConfig.ONE) {
            if (message.arg1 == LoadTypeConfig.MORE) {
                refreshLayout.finishLoadMore();
                // This gives back the page that failed. For example, if page 3 fails, page returns
                // to 2, so the next load-more asks for 3 again.
                page -= 1;
            } else {
                refreshLayout.finishRefresh();
            }
        }
        showToast(netWorkError);
    }

    @Override
    public void initListener() {
        super.initListener();
        imgReturn.setOnClickListener(v -> finish());
        // The tapped image opens ProfessionOrderActivity without any extras.
        imgJisudaikan.setOnClickListener(v -> {
            openActivity(ProfessionOrderActivity.class);
        });
        adapter.setOnItemTextClickListener(new ReplaceLookRvAdapter.onItemTextClickListener() {
            @Override
            public void onItemRobClick(int position) {
                Bundle bundle = new Bundle();
                // The order id is sent as text under the "goods_details" key.
                bundle.putString("goods_details",""+adapter.getData().get(position).getOrderid());
                openActivity(ProfessionOrderDetailsActivity.class,bundle);
            }

            @Override
            public void onItemConfirmClick(int position) {
                Map<String, Object> stringObjectMap = new BaseBean() {
                    @Override
                    protected Map<String, Object> getMap() {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("uid", UserBean.getUserBean(ReplaceLookHouseActivity.this).getId());
                        map.put("token", UserBean.getUserBean(ReplaceLookHouseActivity.this).getToken());
                        map.put("order_id",adapter.getData().get(position).getOrderid());
                        // The clerk id is sent as "cid" here, while the list request sends it as
                        // "clerk_id".
                        map.put("cid",IsClerkBean.getClerkBean(ReplaceLookHouseActivity.this).getId());
                        return map;
                    }
                }.toMap();
                // This request passes no message. Its reply reaches onSuccess as ApiConfig.TWO
                // and, on success, reloads the list.
                presenter.universalNode(RequestConfig.POST_DATA, ApiConfig.TWO,
                        superBeanType, "Order/receiveOrder", stringObjectMap);
            }

            @Override
            public void onItemNegateClick(int position) {
                inEmptyPop("您要删除此订单吗？");
                // The position is stored for the popup's confirm button, which reads it only when
                // tapped, after this assignment.
                delPosi=position;
            }
        });

    }
    /**
     * Holds the row chosen for refusal. It is valid only while the adapter's rows are unchanged
     * between the tap and the confirmation.
     */
    int delPosi;
    @Override
    public void dataType(int flag) {
        if(flag==LoadTypeConfig.MORE){
            page++;
            message.arg1=LoadTypeConfig.MORE;
            initDatas();
        }else if(flag==LoadTypeConfig.REFRESH){
            page=1;
            message.arg1=LoadTypeConfig.REFRESH;
            initDatas();
        }
    }

    /**
     * Shows a centred confirmation popup whose text is the given title. Confirming posts
     * "Order/refuseOrder" for the row in delPosi, and cancelling only closes it.
     */
    private void inEmptyPop(String title) {
        View popView = LayoutInflater.from(ReplaceLookHouseActivity.this).inflate(R.layout.layout_pop_hint, null);
        PopupWindow popupWindow = new PopupWindow(popView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView tv_message = popView.findViewById(R.id.tv_message);
        TextView tv_confirm = popView.findViewById(R.id.tv_confirm);
        TextView tv_next = popView.findViewById(R.id.tv_next);
        tv_message.setText(title);

        tv_confirm.setOnClickListener(v -> {
            //确认删除
            popupWindow.dismiss();
            Map<String, Object> stringObjectMap = new BaseBean() {
                @Override
                protected Map<String, Object> getMap() {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("uid", UserBean.getUserBean(ReplaceLookHouseActivity.this).getId());
                    map.put("token", UserBean.getUserBean(ReplaceLookHouseActivity.this).getToken());
                    // The order id is read from delPosi at click time.
                    map.put("order_id", adapter.getData().get(delPosi).getOrderid());
                    return map;
                }
            }.toMap();
            presenter.universalNode(RequestConfig.POST_DATA, ApiConfig.TWO,
                    superBeanType, "Order/refuseOrder", stringObjectMap);
        });
        tv_next.setOnClickListener(v -> {
            popupWindow.dismiss();
        });
        //设置背景 点击外边和返回键可关闭
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // Dims the whole window while the popup is open. The dismiss listener restores full
        // opacity after confirm, cancel, an outside tap or the back key.
        setAlpha(0.8f);
        popupWindow.showAtLocation(recyclerView, Gravity.CENTER, 0, 0);
        popupWindow.setOnDismissListener(() -> setAlpha(1f));
    }

    /**
     * Changes the alpha of the activity's own window by writing the attribute back through
     * setAttributes.
     */
    public void setAlpha(float alpha) {
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.alpha = alpha;
        getWindow().setAttributes(attributes);
    }

    @Override
    public int createLayout() {
        return R.layout.activity_replacelook_house;
    }
}
