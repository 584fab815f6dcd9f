/*
 * Lists items fetched page by page from "Recommend/recPlant" in a pull-to-refresh RecyclerView and
 * opens SeedlingsDetailsActivity for a tapped row. initData makes the first request, and dataType
 * handles refresh and load-more. All three send the same POST tagged ApiConfig.ONE and put the
 * load type in the Message's arg1. onSuccess and onError read that arg1 to decide how to update
 * the list and which indicator to finish, and the shared page field decides which page the next
 * request map asks for.
 */
package com.ralbevio.www.activity;

import android.content.Intent;
import android.os.Message;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralbevio.www.R;
import com.ralbevio.www.adapter.ModelSaplingRvAdapter;
import com.ralbevio.www.bean.ModelSaplingBean;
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
import java.util.List;
import java.util.Map;

public class ModelSaplingActivity extends BaseNetActivity<CommonPresenterImp, CommonModuleImp> implements DataListener {

    /**
     * Page sent with the next request: reset to 1 on refresh, raised before a load-more and
     * lowered again if that load fails.
     */
    private int page = 1;

    @BindView(R.id.img_return)
    ImageView imgReturn;
    @BindView(R.id.tv_toolbar)
    TextView tvToolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private ModelSaplingRvAdapter adapter;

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
        tvToolbar.setText("造型苗木");
        // This activity is passed in as a DataListener; dataType below is the callback that
        // receives refresh and load-more events.
        initRecyclerView(recyclerView, refreshLayout, this);
        adapter = new ModelSaplingRvAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        super.initData();
        Map map = initMap();
        // The TypeToken subclass keeps the full generic type, so the reply can be parsed as
        // SuperBean of SupperListBean of ModelSaplingBean, the same type onSuccess casts to.
        Type type = new TypeToken<SuperBean<SupperListBean<ModelSaplingBean>>>() {
        }.getType();
        Message message = new Message();
        // NORMAL marks the first load, so onSuccess clears the list and calls finishRefresh, as it
        // does for a refresh.
        message.arg1 = LoadTypeConfig.NORMAL;
        presenter.universalNode(RequestConfig.POST_DATA, ApiConfig.ONE, message, new Object[]{type, "Recommend/recPlant", map});
    }

    /**
     * page is read when the map is built, so callers must update page before calling this; uid and
     * token come from the saved UserBean, which must exist.
     */
    private Map initMap() {
        return new BaseBean() {
            @Override
            protected Map<String, Object> getMap() {
                Map<String, Object> map = new HashMap<>();
                map.put("page", page);
                map.put("uid", UserBean.getUserBean(ModelSaplingActivity.this).getId());
                map.put("token", UserBean.getUserBean(ModelSaplingActivity.this).getToken());
                return map;
            }
        }.toMap();
    }

    @Override
    public void onSuccess(RequestConfig config, ApiConfig api, Object objects, Message msg) {
        switch (api) {
            case ONE:
                SuperBean<SupperListBean<ModelSaplingBean>> bean = (SuperBean<SupperListBean<ModelSaplingBean>>) objects;
                // Only code 1 changes the list; replies with other codes are passed over.
                if (bean.code == 1) {
                    List<ModelSaplingBean> dataList = bean.data.data;
                    // Anything but MORE (NORMAL or REFRESH) empties the adapter's list before
                    // initData gets the new rows; for MORE the list is left as it is.
                    if (msg != null) {
                        if (msg.arg1 == LoadTypeConfig.MORE) {
                            refreshLayout.finishLoadMore();
                        } else {
                            adapter.getData().clear();
                            refreshLayout.finishRefresh();
                        }
                    }
                    adapter.initData(dataList);
                }
                break;
        }
    }

    @Override
    public void onError(RequestConfig config, ApiConfig api, String error, Message msg) {
        // Undoes the increment of a failed load-more: e.g. if page 3 fails, page goes back to 2
        // and the next load-more asks for 3 again.
        if (msg.arg1 == LoadTypeConfig.MORE) {
            refreshLayout.finishLoadMore();
            page = page - 1;
        } else {
            refreshLayout.finishRefresh();
        }
        showToast(netWorkError);
    }

    @Override
    public int createLayout() {
        return R.layout.activity_modelsapling;
    }

    @Override
    public void initListener() {
        super.initListener();
        imgReturn.setOnClickListener(v -> finish());
        adapter.setOnItemClickListener(position -> {
            Intent intent = new Intent(this, SeedlingsDetailsActivity.class);
            // The row's id is sent as a string extra "id", made by joining it onto "".
            intent.putExtra("id", "" + adapter.getData().get(position).getId());
            startActivity(intent);
        });
    }

    @Override
    public void dataType(int type) {
        // REFRESH starts over at page 1, and MORE raises page by one before initMap reads it; any
        // other type sends nothing. E.g. after pages 1 and 2 have loaded, MORE sends page 3.
        if (type == LoadTypeConfig.REFRESH) {
            page = 1;
            Map map = initMap();
            Type listType = new TypeToken<SuperBean<SupperListBean<ModelSaplingBean>>>() {
            }.getType();
            Message message = new Message();
            message.arg1 = LoadTypeConfig.REFRESH;
            presenter.universalNode(RequestConfig.POST_DATA, ApiConfig.ONE, message, new Object[]{listType, "Recommend/recPlant", map});
        } else if (type == LoadTypeConfig.MORE) {
            page = page + 1;
            Map map = initMap();
            Type listType = new TypeToken<SuperBean<SupperListBean<ModelSaplingBean>>>() {
            }.getType();
            Message message = new Message();
            message.arg1 = LoadTypeConfig.MORE;
            presenter.universalNode(RequestConfig.POST_DATA, ApiConfig.ONE, message, new Object[]{listType, "Recommend/recPlant", map});
        }
    }
}
