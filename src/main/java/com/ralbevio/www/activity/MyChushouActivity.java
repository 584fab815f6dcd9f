/*
 * Shows the signed-in user's sale listings in two three-column grids, one for listings on sale and
 * one for ended listings, and lets each grid open MyChushouMoreActivity for the full list. Each
 * time the screen resumes, onResume binds fresh adapters and then calls initData, which posts a
 * single "Saplings/myLists" request through the presenter. onSuccess then splits the reply between
 * the two adapters. A pull-to-refresh sends the same request again. A reply with code 99 sends the
 * user to login.
 */
package com.ralbevio.www.activity;

import android.content.Intent;
import android.os.Message;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralbevio.www.R;
import com.ralbevio.www.adapter.MyChushouRvAdapter;
import com.ralbevio.www.bean.MyQiuGouBean;
import com.ralbevio.www.bean.MyQiuGouListBean;
import com.ralbevio.www.bean.SuperBean;
import com.ralbevio.www.bean.UserBean;
import com.ralbevio.www.frame.base.BaseNetActivity;
import com.ralbevio.www.frame.config.ApiConfig;
import com.ralbevio.www.frame.config.RequestConfig;
import com.ralbevio.www.frame.imp.CommonModuleImp;
import com.ralbevio.www.frame.imp.CommonPresenterImp;
import com.ralbevio.www.utils.BaseBean;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *
 * 出售
 */
public class MyChushouActivity extends BaseNetActivity<CommonPresenterImp,CommonModuleImp> {

    @BindView(R.id.img_return)
    ImageView imgReturn;
    @BindView(R.id.tv_toolbar)
    TextView tvToolbar;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_more1)
    TextView tvMore1;
    @BindView(R.id.recyclerView_xiaJia)
    RecyclerView recyclerViewXiaJia;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Fed from the reply's listb; built with "1", the same value tvMore passes to the more screen
     * for on-sale items.
     */
    private MyChushouRvAdapter chushouRvAdapter;
    /**
     * Fed from the reply's lista; built with "0", the value tvMore1 passes for ended items.
     */
    private MyChushouRvAdapter jieshuRvAdapter;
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
        return R.layout.activity_my_chushou;
    }



    @Override
    public void initView() {}


    /**
     * Setup lives here rather than in initView, so every return to this screen re-creates both
     * adapters, re-attaches the listeners and fetches the lists again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        tvToolbar.setText("我的出售");
        imgReturn.setOnClickListener(view -> finish());
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerViewXiaJia.setLayoutManager(new GridLayoutManager(this, 3));
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        ((SimpleItemAnimator) recyclerViewXiaJia.getItemAnimator()).setSupportsChangeAnimations(false);
        chushouRvAdapter = new MyChushouRvAdapter(this,"1");
        jieshuRvAdapter = new MyChushouRvAdapter(this,"0");
        // Nested scrolling is off on both grids so that they scroll with the outer refresh layout
        // instead of on their own.
        recyclerViewXiaJia.setNestedScrollingEnabled(false);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(chushouRvAdapter);
        recyclerViewXiaJia.setAdapter(jieshuRvAdapter);
        initData();
        initListener();
    }

    @Override
    public void initListener() {
        // The refresh indicator is closed as soon as the request is sent, not when the reply
        // arrives.
        refreshLayout.setOnRefreshListener(layout -> {
            initData();
            layout.finishRefresh();
        });
        //出售
        tvMore.setOnClickListener(view -> {
            Intent intent = new Intent(this, MyChushouMoreActivity.class);
            intent.putExtra("goods_details","1");
            startActivity(intent);
        });
        //已结束
        tvMore1.setOnClickListener(view -> {
            Intent intent = new Intent(this, MyChushouMoreActivity.class);
            intent.putExtra("goods_details","0");
            startActivity(intent);
        });
    }

    @Override
    public void initData() {
        Map map = getMap();
        // The type token tells the presenter to parse the reply as SuperBean wrapping a
        // MyQiuGouBean of MyQiuGouListBean items, which matches the casts in onSuccess.
        Type type = new TypeToken<SuperBean<MyQiuGouBean<MyQiuGouListBean>>>() {}.getType();
        presenter.universalNode(RequestConfig.POST_DATA, ApiConfig.ONE, type,"Saplings/myLists", map);
    }

    private Map getMap(){
        // BaseBean's toMap turns the overridden getMap into the request parameters: uid and token
        // from the stored user, and type 1.
        return new BaseBean() {
            @Override
            protected Map<String, Object> getMap() {
                Map<String,Object> map = new HashMap<>();
                map.put("uid",UserBean.getUserBean(MyChushouActivity.this).getId());
                map.put("token",UserBean.getUserBean(MyChushouActivity.this).getToken());
                map.put("type",1);
                return map;
            }
        }.toMap();
    }

    @Override
    public void onSuccess(RequestConfig requestConfig, ApiConfig apiConfig, Object response, Message msg) {
        switch (apiConfig) {
            case ONE:
                SuperBean bean = (SuperBean) response;
                if(bean.code == 1){
                    MyQiuGouBean data = (MyQiuGouBean) bean.data;
                    // lista is shown in the ended grid and listb in the on-sale grid.
                    List<MyQiuGouListBean>  jieshu = data.getLista();
                    List<MyQiuGouListBean>  chushou = data.getListb();
                    chushouRvAdapter.initData( chushou);
                    jieshuRvAdapter.initData(jieshu);
                }else  if(bean.code == 99){
                    showToast(bean.msg);
                    intoLoginActivity();
                }
                break;

        }
    }

    @Override
    public void onError(RequestConfig requestConfig, ApiConfig apiConfig, String msg, Message message) {
        // Every failure shows the same generic network-error text, whatever message was passed in.
        showToast(netWorkError);
    }




}
