/*
 * Shows one order status's slice of a clerk's order list as a paged list with pull-to-refresh and
 * load-more, and opens an order's details on tap. getInstance puts the status into the arguments
 * and onCreate reads it back. initView builds the adapter, one reusable Message and the Gson
 * response type. initData posts uid, token, clerk id, status and page to See_Order/clerkOrderList.
 * dataType moves page and sets message.arg1 before calling initData again, and onSuccess and
 * onError read arg1 to decide whether to clear the list, which animation to end and whether to
 * step page back.
 */
package com.ralbevio.www.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralbevio.www.R;
import com.ralbevio.www.activity.ProfessionOrderDetailsActivity;
import com.ralbevio.www.adapter.ProfessionOrderChildRvAdapter;
import com.ralbevio.www.bean.IsClerkBean;
import com.ralbevio.www.bean.OrderBean;
import com.ralbevio.www.bean.SuperBean;
import com.ralbevio.www.bean.SupperListBean;
import com.ralbevio.www.bean.UserBean;
import com.ralbevio.www.frame.base.BaseNetFragment;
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
 * 专业版的订单数据
 */
public class ProfessionOrderChildFragment extends BaseNetFragment<CommonPresenterImp,CommonModuleImp> implements DataListener {
    /**
     * The three bound views are filled by the matching view binding class from their ids and set
     * back to null by its unbind.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.lin_no_data)
    LinearLayout linNoData;
    /**
     * Sent as status in every request, and stays 0 when no arguments were set.
     */
    private int mStatus;
    private ProfessionOrderChildRvAdapter adapter;
    /**
     * 1-based page sent with each request. A refresh resets it to 1 and a load-more adds one. A
     * failed or rejected load-more takes that one back.
     */
    private int page = 1;
    /**
     * Only one Message is created, and each request overwrites its arg1 with the load kind.
     */
    private Message message;
    /**
     * Gson target type for the whole response, a SuperBean wrapping a SupperListBean of OrderBean.
     * onSuccess casts the reply back to this shape.
     */
    private Type type;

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
        return R.layout.fragment_profession_order_child;
    }
    /**
     * The status travels in the arguments Bundle so onCreate can read it, including when the
     * system recreates the fragment from its saved arguments.
     */
    public static ProfessionOrderChildFragment getInstance(int status) {
        ProfessionOrderChildFragment professionOrderChildFragment = new ProfessionOrderChildFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("orderStatus", status);
        professionOrderChildFragment.setArguments(bundle);
        return professionOrderChildFragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mStatus = getArguments().getInt("orderStatus");
        }

    }

    @Override
    public void initView() {

        // Each newly built view starts again from the first page.
        page = 1;
        initRecyclerView(recyclerView,refreshLayout,this);
        message = new Message();
        adapter = new ProfessionOrderChildRvAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        // The anonymous TypeToken subclass keeps the generic arguments, which a plain class
        // literal would lose to erasure.
        type = new TypeToken<SuperBean<SupperListBean<OrderBean>>>(){}.getType();
    }

    @Override
    public void initData() {
        super.initData();
        // page and mStatus are read when this map is built, so dataType must set page before it
        // calls initData.
        Map<String,Object> datas = new BaseBean(){

            @Override
            protected Map<String, Object> getMap() {
                HashMap<String, Object> map = new HashMap<>();
                map.put("uid", UserBean.getUserBean(getContext()).getId());//用户id
                map.put("token", UserBean.getUserBean(getContext()).getToken());//用户Token
                // cid carries the clerk id from IsClerkBean, separate from the user id sent as
                // uid.
                map.put("cid", IsClerkBean.getClerkBean(getContext()).getId());
                map.put("status", mStatus);//订单状态
                map.put("page", page);
                return map;
            }
        }.toMap();
        // The shared message goes along with the request, and the callbacks read arg1 from the
        // Message they receive.
        presenter.universalNode(RequestConfig.POST_DATA, ApiConfig.ONE, message, new Object[]{type,"See_Order/clerkOrderList",datas});
    }

    @Override
    public void onSuccess(RequestConfig requestConfig, ApiConfig apiConfig, Object data, Message message) {

        switch (apiConfig){
            case ONE:
                // Unchecked cast that relies on the request having been sent with type.
                SuperBean<SupperListBean<OrderBean>> superBean = (SuperBean<SupperListBean<OrderBean>>) data;
                int code = superBean.code;
                // The animation ends before the code is checked, so it stops on every reply. A
                // refresh drops the old rows before any new ones arrive.
                if (message.arg1 == LoadTypeConfig.MORE){
                    refreshLayout.finishLoadMore();
                }else if (message.arg1 == LoadTypeConfig.REFRESH){
                    refreshLayout.finishRefresh();
                    adapter.getData().clear();
                }
                if (code==1){//获取数据成功
                    // superBean.data is used without a check, so a reply with code 1 is expected
                    // to carry it. With no new rows, the empty view appears only when nothing is
                    // left; for example, a refresh that returns zero rows after clearing shows it.
                    if ( superBean.data.data != null&&superBean.data.data.size() > 0){
                        linNoData.setVisibility(View.GONE);
                        List<OrderBean> list = superBean.data.data;
                        adapter.initData(list);
                    }else {
                        if (adapter.getData().size() > 0) {
                            linNoData.setVisibility(View.GONE);
                        }else {
                            linNoData.setVisibility(View.VISIBLE);
                        }
                        adapter.notifyDataSetChanged();
                    }
                }else if (code == 99){
                    // 用户id或者token验证错误
                    showToast(superBean.msg);
                    intoLoginActivity();
                }else {
                    // Other codes add nothing: the list may have been cleared above, and a
                    // load-more asks for the same page again next time.
                    adapter.notifyDataSetChanged();
                    if (message.arg1 == LoadTypeConfig.MORE) {
                        // Example: a load-more raised page from 3 to 4, and this code drops it
                        // back to 3, so the next load-more asks for page 4 again.
                        page -= 1;
                    }
                }
                break;

        }
    }

    @Override
    public void onError(RequestConfig requestConfig, ApiConfig apiConfig, String error, Message message) {
        // Shows the base class's netWorkTimeout text whatever the error string says.
        showToast(netWorkTimeout);
        // The failed refresh or load-more ends its animation, and a failed page is asked for again.
        if (message.arg1 == LoadTypeConfig.REFRESH) {
            refreshLayout.finishRefresh();
        } else if (message.arg1 == LoadTypeConfig.MORE) {
            refreshLayout.finishLoadMore();
            // Example: page 4 goes back to 3.
            page -= 1;
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        // position indexes the adapter's current data, and that row's id is passed as a string
        // under goods_details.
        adapter.setOnItemClickListener(position -> {
            Bundle bundle = new Bundle();
            bundle.putString("goods_details", ""+adapter.getData().get(position).getId());
            openActivity(ProfessionOrderDetailsActivity.class,bundle);
        });
    }

    @Override
    public void dataType(int type) {
        // Any type other than MORE or REFRESH is ignored and sends no request.
        if (type ==  LoadTypeConfig.MORE){
            page+=1;
            message.arg1 = LoadTypeConfig.MORE;
            initData();
        }else if (type ==  LoadTypeConfig.REFRESH){
            page = 1;
            message.arg1 = LoadTypeConfig.REFRESH;
            initData();
        }
    }
}
