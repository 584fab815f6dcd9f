/*
 * Shows a paged, pull-to-refresh list of the user's purchase requests for one status, which
 * arrives in the launching intent as the string extra "goods_details". initView parses that
 * status, sets the toolbar title and wires up the list. initData sends the first request, and
 * dataType sends refresh or load-more requests. Every request goes to the same endpoint with a map
 * of the user's id, the token, the status and the current page. onSuccess and onError tell the
 * load kinds apart by the Message's arg1.
 */
package com.ralbevio.www.activity;

import android.content.Intent;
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
import com.ralbevio.www.adapter.MyQiugouRvAdapter;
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

public class MyQiuGouMoreActivity extends BaseNetActivity<CommonPresenterImp, CommonModuleImp> implements DataListener {

    @BindView(R.id.tv_toolbar)
    TextView tvToolbar;
    @BindView(R.id.lin_no_data)
    LinearLayout linNoData;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.img_return)
    ImageView imgReturn;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Parsed from the intent and sent with every request; 0 picks the first toolbar title and any
     * other value picks the second.
     */
    private int status;
    /**
     * One-based page number read by getMap each time a request is built.
     */
    private int page=1;
    private MyQiugouRvAdapter adapter;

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
        String goods_details = intent.getStringExtra("goods_details");
        // Integer.valueOf throws NumberFormatException when the extra is null or not an integer,
        // so callers must pass a numeric string; MyQiugouActivity passes "1" or "0".
        status = Integer.valueOf(goods_details);
        imgReturn.setOnClickListener(v->{
            finish();
        });

        initRecyclerView(recyclerView,refreshLayout,this);
        adapter = new MyQiugouRvAdapter(this, goods_details);
        recyclerView.setAdapter(adapter);
        if (status==0){
            tvToolbar.setText("已下架");
        }else {
            tvToolbar.setText("求购中");
        }

    }

    @Override
    public void initData() {
        super.initData();
        Map map = getMap();
        Type type = new TypeToken<SuperBean<SupperListBean<MyQiuGouListBean>>>(){}.getType();
        Message message = new Message();
        // NORMAL is not MORE, so onSuccess handles this first load like a refresh: it replaces the
        // list and shows the empty view when no items come back.
        message.arg1=LoadTypeConfig.NORMAL;
        presenter.universalNode(RequestConfig.POST_DATA, ApiConfig.ONE,  message,type, "Saplings/myAllLists", map);
    }

    public Map getMap() {
        // The anonymous BaseBean supplies the fields and toMap produces the map that is sent. The
        // fields are read on every call, so a request built after page changes carries the new
        // value.
        Map map = new BaseBean() {
            @Override
            protected Map<String, Object> getMap() {
                Map map = new HashMap<>();
                map.put("uid", UserBean.getUserBean(MyQiuGouMoreActivity.this).getId());
                map.put("token", UserBean.getUserBean(MyQiuGouMoreActivity.this).getToken());
                map.put("type",0);
                map.put("status",status);
                map.put("page",page);
                return map;
            }
        }.toMap();
        return map;
    }

    @Override
    public void onSuccess(RequestConfig requestConfig, ApiConfig apiConfig, Object o, Message msg) {
        switch (apiConfig) {
            case ONE:
                SuperBean<SupperListBean<MyQiuGouListBean>> superBean= (SuperBean<SupperListBean<MyQiuGouListBean>>) o;
                if (superBean.code==1){
                    // A load-more appends the items and leaves the empty view alone; a null page
                    // adds nothing.
                    if (msg.arg1==LoadTypeConfig.MORE){
                        refreshLayout.finishLoadMore();
                        if (superBean.data != null && superBean.data.data != null) {
                            adapter.addData(superBean.data.data);
                        }
                    }else {
                        refreshLayout.finishRefresh();
                        // Refresh and first load replace the whole list. If data or its list is
                        // null or empty, for example a page-1 reply with zero items, the
                        // RecyclerView is hidden and the no-data view shown.
                        if (superBean.data != null && superBean.data.data != null && superBean.data.data.size() > 0)  {
                            linNoData.setVisibility(View.INVISIBLE);
                            recyclerView.setVisibility(View.VISIBLE);
                            adapter.initData(superBean.data.data);
                        } else {
                            linNoData.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.INVISIBLE);
                        }
                    }

                } else if (superBean.code==99){
                    showToast(superBean.msg);
                    intoLoginActivity();
                }

                break;

        }

    }

    @Override
    public void onError(RequestConfig requestConfig, ApiConfig apiConfig, String s, Message msg) {
        if (msg.arg1 == LoadTypeConfig.MORE) {
            refreshLayout.finishLoadMore();
            // This undoes the increment made in dataType, so page stays at the last page that
            // loaded and the next load-more asks for the failed page again.
            page--;
        } else {
            refreshLayout.finishRefresh();
        }
        showToast(netWorkError);

    }

    @Override
    public int createLayout() {
        return R.layout.activity_my_qiugou_more;
    }

    // 101: refresh from the first page, 102: load the next page
    @Override
    public void dataType(int type) {
        // Example: after two load-mores page is 3; a refresh sets it back to 1 before getMap reads
        // it, so the request asks for page 1.
        if (type==LoadTypeConfig.REFRESH){
            page=1;
            Map map = getMap();
            Type listType = new TypeToken<SuperBean<SupperListBean<MyQiuGouListBean>>>(){}.getType();
            Message message = new Message();
            message.arg1=LoadTypeConfig.REFRESH;
            presenter.universalNode(RequestConfig.POST_DATA, ApiConfig.ONE,  message,listType, "Saplings/myAllLists", map);
        }else if (type==LoadTypeConfig.MORE){
            page++;
            Map map = getMap();
            Type listType = new TypeToken<SuperBean<SupperListBean<MyQiuGouListBean>>>(){}.getType();
            Message message = new Message();
            message.arg1=LoadTypeConfig.MORE;
            presenter.universalNode(RequestConfig.POST_DATA, ApiConfig.ONE,  message,listType, "Saplings/myAllLists", map);
        }
    }
}
