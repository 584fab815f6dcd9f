/*
 * Shows one recommended topic. initView reads the topic passed in the launching intent and sets up
 * a vertical list with its adapter. initData posts one request for that topic's details, and
 * onSuccess hands the returned detail and sapling list to the adapter. The id field links those
 * steps, so initView has to run before initData and initListener. Tapping a sapling row opens
 * SeedlingsDetailsActivity for that item, and the return icon finishes the screen.
 */
package com.ralbevio.www.activity;

import android.content.Intent;
import android.os.Message;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.ralbevio.www.R;
import com.ralbevio.www.adapter.TopicDetailsRvAdapter;
import com.ralbevio.www.bean.RecTopicBean;
import com.ralbevio.www.bean.SuperBean;
import com.ralbevio.www.bean.TopicDetailsBean;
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

public class TopicDetailsActivity extends BaseNetActivity<CommonPresenterImp, CommonModuleImp> {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.img_return)
    ImageView imgReturn;
    /**
     * Sent as the page parameter of the detail request; nothing in this class changes it from 1.
     */
    private int page = 1;
    private TopicDetailsRvAdapter adapter;
    private String id;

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
        // The caller must put a RecTopicBean under the key goods_details; its id selects the topic
        // that initData requests.
        RecTopicBean recTopicBean = (RecTopicBean) intent.getSerializableExtra("goods_details");
        id = recTopicBean.getId();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);

        adapter = new TopicDetailsRvAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        super.initData();
        // The request map carries the user's id and token, the topic id saved by initView and the
        // current page.
        Map<String, Object> map = new BaseBean() {
            @Override
            protected Map<String, Object> getMap() {
                Map<String, Object> map = new HashMap<>();
                map.put("uid", UserBean.getUserBean(TopicDetailsActivity.this).getId());
                map.put("token", UserBean.getUserBean(TopicDetailsActivity.this).getToken());
                map.put("topic_id", id);
                map.put("page", page);
                return map;
            }
        }.toMap();
        // The Gson type lets the reply be parsed as SuperBean<TopicDetailsBean>, and ApiConfig.ONE
        // tags the request so onSuccess knows which branch handles it.
        Type type = new TypeToken<SuperBean<TopicDetailsBean>>() {
        }.getType();
        presenter.universalNode(RequestConfig.POST_DATA, ApiConfig.ONE, type, "Recommend/topicDetail", map);
    }

    @Override
    public void onSuccess(RequestConfig requestConfig, ApiConfig apiConfig, Object o, Message msg) {
        switch (apiConfig) {
            case ONE:
                SuperBean<TopicDetailsBean> superBean = (SuperBean<TopicDetailsBean>) o;
                // Code 1 is success: the adapter first receives the topic detail, then the sapling
                // rows. Code 99 shows the server message and sends the user to login, and any
                // other code only shows the message.
                if (superBean.code == 1) {
                    TopicDetailsBean.TopicDetailBean bean = superBean.data.getTopic_detail();
                    adapter.inithtml(bean);
                    List<TopicDetailsBean.SaplingBean.DataBean> beans = superBean.data.getSapling().getData();
                    adapter.initData(beans);
                }else if(superBean.code==99){
                    showToast(superBean.msg);
                    intoLoginActivity();
                } else {
                    showToast(superBean.msg);
                }
                break;
        }
    }

    @Override
    public void onError(RequestConfig requestConfig, ApiConfig apiConfig, String message, Message msg) {
        // Every failure, whatever the request, shows the same network-error toast.
        showToast(netWorkError);
    }

    @Override
    public void initListener() {
        super.initListener();
        imgReturn.setOnClickListener(v->this.finish());

        // The adapter hands back a sapling id, which is turned into a string for the id extra. The
        // adapter must already exist here, so initView has to have run.
        adapter.setOnItemClickListener(saplingId -> {
            Intent intent = new Intent(this, SeedlingsDetailsActivity.class);
            intent.putExtra("id",saplingId+"");
            startActivity(intent);
        });
    }

    @Override
    public int createLayout() {
        return R.layout.activity_topic_details;
    }
}
