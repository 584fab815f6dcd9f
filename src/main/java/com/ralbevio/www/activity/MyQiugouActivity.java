/*
 * Shows two lists of the user's purchase requests, held by adapters built with the strings "1" and
 * "0", and fills both from one request. Each onResume rebuilds both adapters, sets the listeners
 * and requests data again, so the lists reload whenever the screen comes back to the front. The
 * two more links open MyQiuGouMoreActivity with the matching status string for the full paged
 * list.
 */
package com.ralbevio.www.activity;

import android.content.Intent;
import android.os.Message;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralbevio.www.R;
import com.ralbevio.www.adapter.MyQiugouRvAdapter;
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
import java.util.Map;

public class MyQiugouActivity extends BaseNetActivity<CommonPresenterImp, CommonModuleImp> {

    @BindView(R.id.tv_toolbar)
    TextView tvToolbar;
    @BindView(R.id.tv_release)
    TextView tvRelease;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerViewQiuGou;
    @BindView(R.id.tv_more1)
    TextView tvMore1;
    @BindView(R.id.recyclerView_xiaJia)
    RecyclerView recyclerViewXiaJia;
    @BindView(R.id.img_return)
    ImageView imgReturn;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private MyQiugouRvAdapter qiugouRvAdapter;
    private MyQiugouRvAdapter xiajiaRvAdapter;

    @Override
    public CommonPresenterImp createPresenter() {
        return new CommonPresenterImp();
    }

    @Override
    public CommonModuleImp createModule() {
        return new CommonModuleImp();
    }

    @Override
    protected void onResume() {
        super.onResume();
        tvToolbar.setText("我的求购");
        imgReturn.setOnClickListener(v->{
            finish();
        });
        // Setup lives in onResume rather than initView, so each resume puts in fresh adapters, and
        // the data requested below fills these new ones.
        recyclerViewQiuGou.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewXiaJia.setLayoutManager(new LinearLayoutManager(this));
        qiugouRvAdapter = new MyQiugouRvAdapter(this, "1");
        xiajiaRvAdapter = new MyQiugouRvAdapter(this, "0");
        // With nested scrolling off, neither list takes part in nested scrolling of its own inside
        // the page.
        recyclerViewQiuGou.setNestedScrollingEnabled(false);
        recyclerViewXiaJia.setNestedScrollingEnabled(false);
        recyclerViewXiaJia.setAdapter(xiajiaRvAdapter);
        recyclerViewQiuGou.setAdapter(qiugouRvAdapter);
        initData();
        initListener();
    }

    @Override
    public void initListener() {
        tvRelease.setOnClickListener(v -> {
            openActivity(StartBuyActivity.class);
        });
        tvMore.setOnClickListener(v->{
            // The "goods_details" extra must be an integer string because MyQiuGouMoreActivity
            // parses it with Integer.valueOf; "1" here matches the adapter of recyclerViewQiuGou.
            Intent intent = new Intent(this, MyQiuGouMoreActivity.class);
            intent .putExtra("goods_details", "1");
            startActivity(intent);
        });
        tvMore1.setOnClickListener(v->{
            Intent intent = new Intent(this, MyQiuGouMoreActivity.class);
            intent .putExtra("goods_details", "0");
            startActivity(intent);
        });
        refreshLayout.setOnRefreshListener(layout->{
            // The indicator closes as soon as the request is sent, not when the reply arrives;
            // onSuccess and onError never touch refreshLayout.
            initData();
            layout.finishRefresh();
        });
    }

    @Override
    public void initData() {
        Map map = getMap();
        Type type = new TypeToken<SuperBean<MyQiuGouBean<MyQiuGouListBean>>>(){}.getType();
        // This overload passes no Message, and onSuccess here never reads msg.
        presenter.universalNode(RequestConfig.POST_DATA, ApiConfig.ONE, type, "Saplings/myLists", map);
    }

    private Map getMap() {
        Map map = new BaseBean() {
            @Override
            protected Map<String, Object> getMap() {
                Map map = new HashMap<>();
                map.put("uid", UserBean.getUserBean(MyQiugouActivity.this).getId());
                map.put("token", UserBean.getUserBean(MyQiugouActivity.this).getToken());
                // Unlike the paged screen, the map carries no status or page; one reply holds both
                // lists.
                map.put("type",0);
                return map;
            }
        }.toMap();
        return map;
    }

    @Override
    public void initView() {

    }

    @Override
    public void onSuccess(RequestConfig requestConfig, ApiConfig apiConfig, Object o, Message msg) {
        switch (apiConfig) {
            case ONE:
                SuperBean<MyQiuGouBean<MyQiuGouListBean>> superBean= (SuperBean<MyQiuGouBean<MyQiuGouListBean>>) o;
                if (superBean.code==1){
                    // getLista fills the adapter built with "0" and getListb the one built with
                    // "1". data is used without a null check, so a code-1 reply must include it.
                    MyQiuGouBean<MyQiuGouListBean> data = superBean.data;
                    xiajiaRvAdapter.initData(data.getLista());
                    qiugouRvAdapter.initData(data.getListb());
                } else if (superBean.code==99){
                    showToast(superBean.msg);
                    intoLoginActivity();
                }

                break;

        }

    }

    @Override
    public void onError(RequestConfig requestConfig, ApiConfig apiConfig, String s, Message msg) {

        showToast(netWorkError);

    }

    @Override
    public int createLayout() {
        return R.layout.activity_my_qiugou;
    }
}
