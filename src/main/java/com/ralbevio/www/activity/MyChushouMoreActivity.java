/*
 * Shows the full, paged list of the user's on-sale or ended listings, chosen by the
 * "goods_details" extra ("1" or "0"). initView reads that extra into status and wires the refresh
 * layout to this activity as its DataListener. initData loads the first page. dataType handles
 * pull-to-refresh and load-more by changing page before it builds the request. Each request goes
 * to "Saplings/myAllLists" with a Message whose arg1 tells onSuccess and onError whether to
 * replace the list or append to it.
 */
package com.ralbevio.www.activity;

import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralbevio.www.R;
import com.ralbevio.www.adapter.MyChushouRvAdapter;
import com.ralbevio.www.bean.MyQiuGouListBean;
import com.ralbevio.www.bean.SuperBean;
import com.ralbevio.www.bean.SupperListBean;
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
import java.util.Map;

/**
 *
 * 我的出售更多数据
 */
public class MyChushouMoreActivity extends BaseNetActivity<CommonPresenterImp,CommonModuleImp>implements DataListener {

    @BindView(R.id.img_return)
    ImageView imgReturn;
    @BindView(R.id.tv_toolbar)
    TextView tvToolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private MyChushouRvAdapter adapter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.lin_no_data)
    LinearLayout linNoData;
    /**
     * page is shared state: getMap reads it when called, dataType changes it first, and onError
     * takes it back one step after a failed load-more.
     */
    private   int page = 1;
    /**
     * 0 means ended listings and any other value means on sale; it is sent to the server as the
     * status field.
     */
    private  int status ;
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
        return R.layout.activity_mychushou_more;
    }

    @Override
    public void initView() {
        String tabStatus = getIntent().getStringExtra("goods_details");
        // Integer.valueOf throws NumberFormatException if the extra is missing or not numeric, so
        // every caller must set "goods_details".
        status = Integer.valueOf(tabStatus);
        imgReturn.setOnClickListener(view -> finish());
        // Passing this registers the activity as the DataListener, so refresh and load-more
        // gestures arrive in dataType.
        initRecyclerView(null, refreshLayout, this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // The adapter gets the raw extra string, the same "1"/"0" value that MyChushouActivity
        // gives its two adapters.
        adapter = new MyChushouRvAdapter(this,tabStatus);
        recyclerView.setAdapter(adapter);
        if(status == 0){
            tvToolbar.setText("已结束");
        }else {
            tvToolbar.setText("出售中");
        }

    }

    @Override
    public void initData() {
        super.initData();
        Map map =  getMap();
        Type type =  new TypeToken<SuperBean<SupperListBean<MyQiuGouListBean>>>(){}.getType();
        Message message = new Message();
        // NORMAL is not MORE, so onSuccess treats the first load like a refresh: it replaces the
        // list and updates the no-data view.
        message.arg1 = LoadTypeConfig.NORMAL;
        presenter.universalNode(RequestConfig.POST_DATA, ApiConfig.ONE,message,type,"Saplings/myAllLists",map);
    }

    /**
     * The values are read at call time, so page and status must be set before this is called, as
     * dataType does.
     */
    public Map getMap(){
        return new BaseBean() {
            @Override
            protected Map<String, Object> getMap() {
                Map<String,Object> map = new HashMap<>();
                map.put("uid", UserBean.getUserBean(MyChushouMoreActivity.this).getId());
                map.put("token", UserBean.getUserBean(MyChushouMoreActivity.this).getToken());
                map.put("type",1);
                map.put("status",status);
                map.put("page",page);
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
                    // Load-more results are appended when present; an empty or missing page adds
                    // nothing and leaves the no-data view as it was.
                    if(msg.arg1 == LoadTypeConfig.MORE){
                        refreshLayout.finishLoadMore();
                        if (bean.data != null && ((SupperListBean<MyQiuGouListBean>) bean.data).data != null) {
                            adapter.addData(((SupperListBean<MyQiuGouListBean>) bean.data).data);
                        }
                        return;
                    }
                    refreshLayout.finishRefresh();
                    // A null body, a null list or an empty list shows the no-data view and hides
                    // the grid; the grid is made INVISIBLE, so it keeps its layout space.
                    if(bean.data == null || ((SupperListBean<MyQiuGouListBean>) bean.data).data == null || ((SupperListBean<MyQiuGouListBean>) bean.data).data.size() <= 0 ){
                        linNoData.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.INVISIBLE);
                    }else {
                        linNoData.setVisibility(View.INVISIBLE);
                        recyclerView.setVisibility(View.VISIBLE);
                        // initData replaces the adapter's contents, so a refresh drops the pages
                        // loaded before it.
                        adapter.initData(((SupperListBean<MyQiuGouListBean>) bean.data).data);
                    }
                }else  if(bean.code == 99){
                    showToast(bean.msg);
                    intoLoginActivity();
                }
                break;

        }
    }

    @Override
    public void onError(RequestConfig requestConfig, ApiConfig apiConfig, String msg, Message message) {
        // A failed load-more moves page back, so the next load-more asks for the same page again;
        // for example, if page went from 2 to 3 and the request failed, it returns to 2.
        if (message.arg1 == LoadTypeConfig.MORE) {
            refreshLayout.finishLoadMore();
            page--;
        } else {
            refreshLayout.finishRefresh();
        }
        showToast(netWorkError);
    }

    // 101: pull to refresh, 102: load more
    @Override
    public void dataType(int flag) {
        // A refresh starts again from page 1, and onSuccess replaces the whole list with the
        // reply.
        if(flag == LoadTypeConfig.REFRESH){
            page = 1;
            Map map =  getMap();
            Type type =  new TypeToken<SuperBean<SupperListBean<MyQiuGouListBean>>>(){}.getType();
            Message message = new Message();
            message.arg1 = LoadTypeConfig.REFRESH;
            presenter.universalNode(RequestConfig.POST_DATA, ApiConfig.ONE,message,type,"Saplings/myAllLists",map);
        }else   if(flag == LoadTypeConfig.MORE){
            // The page number goes up before getMap reads it, so from page 1 the request asks for
            // page 2.
            page++;
            Map map =  getMap();
            Type type =  new TypeToken<SuperBean<SupperListBean<MyQiuGouListBean>>>(){}.getType();
            Message message = new Message();
            message.arg1 = LoadTypeConfig.MORE;
            presenter.universalNode(RequestConfig.POST_DATA, ApiConfig.ONE,message,type,"Saplings/myAllLists",map);
        }
    }
}
