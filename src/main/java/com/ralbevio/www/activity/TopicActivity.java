/*
 * Shows a paged list of recommended topics inside a pull-to-refresh layout. initData sends the
 * first page, and dataType sends either the next page or page 1 again. Every request goes to the
 * same endpoint under ApiConfig.ONE, with the load kind carried in Message.arg1. onSuccess and
 * onError read that arg1 to finish the matching indicator, and onSuccess also decides from it
 * whether to clear the old rows. The page field is the state all of these share.
 */
package com.ralbevio.www.activity;

import android.os.Message;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralbevio.www.R;
import com.ralbevio.www.adapter.TopicRvAdapter;
import com.ralbevio.www.bean.RecTopicBean;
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

public class TopicActivity extends BaseNetActivity<CommonPresenterImp, CommonModuleImp> implements DataListener {

    /**
     * Starts at 1. It moves forward before a load-more request and returns to 1 on refresh; for
     * example, after two load-mores it is 3.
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
    private TopicRvAdapter adapter;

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
        return R.layout.activity_topic;
    }

    @Override
    public void initView() {
        tvToolbar.setText("推荐专题");
        // The activity is passed as the DataListener, whose dataType receives the refresh and
        // load-more flags.
        initRecyclerView(recyclerView, refreshLayout, this);
        adapter = new TopicRvAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        super.initData();
        Map<String, Object> map = initMap();
        Message msg = new Message();
        // NORMAL is neither MORE nor REFRESH, so onSuccess treats this first load like a refresh:
        // it finishes the refresh indicator and clears the rows.
        msg.arg1 = LoadTypeConfig.NORMAL;
        Type type = new TypeToken<SuperBean<SupperListBean<RecTopicBean>>>() {
        }.getType();
        presenter.universalNode(RequestConfig.POST_DATA, ApiConfig.ONE, msg, type, "Recommend/recTopic", map);
    }

    /**
     * Builds the request from the current page value, so dataType changes page before calling
     * this.
     */
    private Map<String, Object> initMap() {
        return new BaseBean() {
            @Override
            protected Map<String, Object> getMap() {
                Map<String, Object> map = new HashMap<>();
                map.put("uid", UserBean.getUserBean(TopicActivity.this).getId());
                map.put("token", UserBean.getUserBean(TopicActivity.this).getToken());
                map.put("page", page);
                return map;
            }
        }.toMap();
    }

    @Override
    public void onSuccess(RequestConfig config, ApiConfig apiConfig, Object data, Message message) {
        switch (apiConfig) {
            case ONE:
                SuperBean<SupperListBean<RecTopicBean>> bean = (SuperBean<SupperListBean<RecTopicBean>>) data;
                // Only a load-more keeps the existing rows. Any other kind clears them before the
                // response code is checked.
                if (message.arg1 == LoadTypeConfig.MORE) {
                    refreshLayout.finishLoadMore();
                } else {
                    refreshLayout.finishRefresh();
                    adapter.getData().clear();
                }
                if (bean.code == 1) {
                    List<RecTopicBean> topicBeans = bean.data.data;
                    // An empty page shows a bottom-reached toast and adds nothing.
                    if (topicBeans.size() > 0) {
                        adapter.initData(topicBeans);
                    } else {
                        showToast("已滑动到底部");
                    }
                }
                break;
        }
    }

    @Override
    public void onError(RequestConfig config, ApiConfig apiConfig, String result, Message message) {
        // The failed request's indicator is finished too, and a failed load-more gives back its page.
        if (message.arg1 == LoadTypeConfig.MORE) {
            refreshLayout.finishLoadMore();
            page -= 1;
        } else {
            refreshLayout.finishRefresh();
        }
        showToast(netWorkError);
    }

    @Override
    public void initListener() {
        super.initListener();
        imgReturn.setOnClickListener(v -> finish());
    }

    @Override
    public void dataType(int flag) {
        // 102: load more, 101: refresh
        if (flag == LoadTypeConfig.MORE) {
            // Incremented before the map is built, so the request asks for the next page; onError
            // takes it back if this load fails.
            page++;
            Map<String, Object> map = initMap();
            Message msg = new Message();
            msg.arg1 = LoadTypeConfig.MORE;
            Type type = new TypeToken<SuperBean<SupperListBean<RecTopicBean>>>() {
            }.getType();
            presenter.universalNode(RequestConfig.POST_DATA, ApiConfig.ONE, msg, type, "Recommend/recTopic", map);
        } else if (flag == LoadTypeConfig.REFRESH) {
            // Refresh starts over from the first page; onSuccess then clears the old rows before
            // adding the new ones.
            page = 1;
            Map<String, Object> map = initMap();
            Message msg = new Message();
            msg.arg1 = LoadTypeConfig.REFRESH;
            Type type = new TypeToken<SuperBean<SupperListBean<RecTopicBean>>>() {
            }.getType();
            presenter.universalNode(RequestConfig.POST_DATA, ApiConfig.ONE, msg, type, "Recommend/recTopic", map);
        }
    }
}
