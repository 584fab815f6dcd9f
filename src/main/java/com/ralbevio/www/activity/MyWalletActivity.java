/*
 * Shows the user's wallet balance and a paged list of wallet log entries, with pull-to-refresh and
 * load-more. Each load builds a form map of uid, token and page, tags a shared Message with the
 * load kind, and posts to "User_Wallets/getWalletLog" through the presenter. The reply comes back
 * in onSuccess with that tag, which decides whether the list is cleared and which refresh
 * indicator to stop. onResume reloads page 1 every time the screen returns, and the withdraw
 * button hands the shown balance to MyWalletWithDrawActivity.
 */
package com.ralbevio.www.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralbevio.www.R;
import com.ralbevio.www.adapter.MyWalletRvAdapter;
import com.ralbevio.www.bean.MemoryBean;
import com.ralbevio.www.bean.SuperBean;
import com.ralbevio.www.bean.SupperListBean;
import com.ralbevio.www.bean.UserBean;
import com.ralbevio.www.bean.WalletBean;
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

public class MyWalletActivity extends BaseNetActivity<CommonPresenterImp,CommonModuleImp> implements DataListener{
    @BindView(R.id.img_return)
    ImageView imgReturn;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_withDraw)
    TextView tvWithDraw;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.lin_no_data)
    LinearLayout linNoData;
    /**
     * Page number sent with the next request: reset to 1 on resume and on refresh, raised by one
     * for load-more, and lowered again if that load fails.
     */
    private int page=1;
    private MyWalletRvAdapter adapter;
    /**
     * One Message is reused for every request; only arg1 is set, to the load kind, and onSuccess
     * and onError read it back to tell the kinds apart.
     */
    private Message message;
    /**
     * The full generic response type is built once, so the parser can produce SuperBean of
     * MemoryBean of SupperListBean of WalletBean instead of raw maps.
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
    public void initView() {
        imgReturn.setOnClickListener(v -> finish());
        // Hooks the refresh layout to this activity, whose dataType method receives the refresh
        // and load-more events.
        initRecyclerView(recyclerView, refreshLayout, this);
        adapter = new MyWalletRvAdapter(this);
        recyclerView.setAdapter(adapter);
        message = new Message();
        type = new TypeToken<SuperBean<MemoryBean<SupperListBean<WalletBean>>>>() {
        }.getType();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting page here means that coming back from the withdraw screen always shows the
        // first page and the current balance.
        page=1;
        Map<String,Object> map=initMap();
        message.arg1 = LoadTypeConfig.NORMAL;
        presenter.universalNode( RequestConfig.POST_DATA , ApiConfig.ONE,message,new Object[]{type,"User_Wallets/getWalletLog",map});

    }

    @Override
    public void initData() {
        super.initData();
    }
    /**
     * Builds the request fields through BaseBean's toMap; page is read at call time, so callers
     * must set it first.
     */
    private  Map<String,Object> initMap(){
        return new BaseBean() {
            @Override
            protected Map<String,Object> getMap() {
                HashMap<String,Object> map=new HashMap<>();
                map.put("uid",UserBean.getUserBean(MyWalletActivity.this).getId());
                map.put("token",UserBean.getUserBean(MyWalletActivity.this).getToken());
                map.put("page",page);
                return map;
            }
        }.toMap();
    }

    @Override
    public void initListener() {
        super.initListener();
        tvWithDraw.setOnClickListener(v -> {
            Bundle bundle=new Bundle();
            // The balance is passed as displayed text under the key "goods_details", which the
            // withdraw screen reads back by that same key.
            bundle.putString("goods_details",tvMoney.getText().toString().trim());
            openActivity(MyWalletWithDrawActivity.class,bundle);
        });
    }

    @Override
    public void onSuccess(RequestConfig requestConfig, ApiConfig apiConfig, Object data, Message message) {
        switch (apiConfig){
            case ONE:
                // For MORE the existing rows are kept; for REFRESH and NORMAL they are cleared
                // before the new page is applied.
                int tag = message.arg1;
                if(tag == LoadTypeConfig.MORE){
                    refreshLayout.finishLoadMore();
                }else if(tag == LoadTypeConfig.REFRESH){
                    adapter.getData().clear();
                    refreshLayout.finishRefresh();
                }else{
                    adapter.getData().clear();
                }
                SuperBean<MemoryBean<SupperListBean<WalletBean>>> superBean= (SuperBean<MemoryBean<SupperListBean<WalletBean>>>) data;
                if(superBean.code==1){
                    MemoryBean<SupperListBean<WalletBean>> memoryBean=superBean.data;
                    // The balance is updated on every successful load, not only on the first page.
                    tvMoney.setText(memoryBean.getBalance_fee());
                    SupperListBean<WalletBean>walletBeanSupperListBean=memoryBean.getWallet_log();
                    if (walletBeanSupperListBean.data!=null&&walletBeanSupperListBean.data.size()>0){
                        linNoData.setVisibility(View.GONE);
                        List<WalletBean> addList=walletBeanSupperListBean.data;
                        adapter.initData(addList);
                        // Leaves the switch at once, so notifyDataSetChanged below runs only when
                        // the page brought no rows.
                        break;
                    }
                    // An empty page after load-more keeps the earlier rows, so the empty view
                    // shows only if the adapter holds nothing at all.
                    if(adapter.getData().size() > 0){
                        linNoData.setVisibility(View.GONE);
                    }else{
                        linNoData.setVisibility(View.VISIBLE);
                    }
                    adapter.notifyDataSetChanged();
                    return;
                }
                // Code 99 shows the server message and sends the user to log in.
                if(superBean.code==99){
                    showToast(superBean.msg);
                    intoLoginActivity();
                }
                break;
        }
    }

    @Override
    public void onError(RequestConfig requestConfig, ApiConfig apiConfig, String error, Message message) {
        if (message.arg1 == LoadTypeConfig.MORE) {
            refreshLayout.finishLoadMore();
            // Undoes the increment made in dataType, so the next load-more asks for the same page
            // again; for example, if page 2 fails, page goes back to 1.
            page -= 1;
        } else if (message.arg1 == LoadTypeConfig.REFRESH) {
            refreshLayout.finishRefresh();
        }
        showToast(netWorkError);
    }

    @Override
    public void dataType(int type) {
        // Called by the refresh layout; any other type value is ignored.
        if(type == LoadTypeConfig.REFRESH){
            page=1;
            Map<String,Object> map=initMap();
            message.arg1 = LoadTypeConfig.REFRESH;
            presenter.universalNode( RequestConfig.POST_DATA , ApiConfig.ONE,message,new Object[]{this.type,"User_Wallets/getWalletLog",map});
        }else if(type==LoadTypeConfig.MORE) {
            page+=1;
            Map<String,Object> map=initMap();
            message.arg1 = LoadTypeConfig.MORE;
            presenter.universalNode(RequestConfig.POST_DATA,ApiConfig.ONE,message,new Object[]{this.type,"User_Wallets/getWalletLog",map});
        }
    }

    @Override
    public int createLayout() {
        return R.layout.activity_my_wallet;
    }
}
