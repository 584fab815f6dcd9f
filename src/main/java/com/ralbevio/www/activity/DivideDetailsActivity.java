/*
 * Shows the items of one category as a paged list with pull-to-refresh, load-more and an
 * empty-state view; the category arrives as a RecClassifyBean under the intent key goods_details.
 * initView reads that category and uses it for the screen title. initMap then sends its id,
 * together with uid, token and the shared page counter, with every request to
 * Recommend/classifyDetail. initData makes the first request and dataType makes the refresh and
 * load-more ones, each tagging a Message's arg1 with the load type. onSuccess and onError read
 * that tag to end the right animation, clear rows on refresh, step the page back on a failed
 * load-more, toggle the empty view and send the user to login on code 99.
 */
package com.ralbevio.www.activity;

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
import com.ralbevio.www.adapter.DivideDetailsRvAdapter;
import com.ralbevio.www.bean.DivideDetailsBean;
import com.ralbevio.www.bean.RecClassifyBean;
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

/**
 * 分类详情
 */
public class DivideDetailsActivity extends BaseNetActivity<CommonPresenterImp, CommonModuleImp> implements DataListener {
    @BindView(R.id.img_return)
    ImageView imgReturn;
    @BindView(R.id.tv_toolbar)
    TextView tvToolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.lin_no_data)
    LinearLayout linNoData;
    /**
     * Set in initView and read by initMap, so initView must have run before any request is built.
     */
    private RecClassifyBean divideBean;
    private DivideDetailsRvAdapter adapter;
    /**
     * Starts at 1. It is reset to 1 on refresh, raised by 1 on load-more and lowered again when
     * that load-more fails.
     */
    private int page = 1;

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
        // Relies on DivideActivity putting a RecClassifyBean under this key; without the extra,
        // divideBean is null and the next line throws.
        divideBean = (RecClassifyBean) getIntent().getSerializableExtra("goods_details");
        tvToolbar.setText(divideBean.getTitle());

        initRecyclerView(recyclerView, refreshLayout, this);
        adapter = new DivideDetailsRvAdapter(this);
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void initData() {
        super.initData();
        Map<String,Object> map =initMap();
        Message message = new Message();
        // NORMAL marks the first load, which has no refresh or load-more animation to end.
        message.arg1 = LoadTypeConfig.NORMAL;
        // The anonymous TypeToken keeps the nested generic type for parsing, which a class literal
        // would lose to erasure.
        Type type = new TypeToken<SuperBean<SupperListBean<DivideDetailsBean>>>() {
        }.getType();
        presenter.universalNode(RequestConfig.POST_DATA, ApiConfig.ONE, message, type, "Recommend/classifyDetail", map);
    }

    private Map<String, Object> initMap() {
        Map<String, Object> map = new BaseBean() {
            @Override
            protected Map<String, Object> getMap() {
                HashMap<String, Object> map = new HashMap<>();
                map.put("uid", UserBean.getUserBean(DivideDetailsActivity.this).getId());
                // The category id ties every page request to the category chosen on the previous
                // screen.
                map.put("classify_id", divideBean.getId());
                map.put("token", UserBean.getUserBean(DivideDetailsActivity.this).getToken());
                map.put("page", page);
                return map;
            }
        }.toMap();
        return map;
    }

    @Override
    public void onSuccess(RequestConfig config, ApiConfig apiConfig, Object data, Message message) {
        switch (apiConfig) {
            case ONE://详情
                SuperBean<SupperListBean<DivideDetailsBean>> superClassifyBeanSuper = (SuperBean<SupperListBean<DivideDetailsBean>>) data;
                if (message.arg1 == LoadTypeConfig.MORE) {
                    refreshLayout.finishLoadMore();
                } else if (message.arg1 == LoadTypeConfig.REFRESH) {
                    refreshLayout.finishRefresh();
                    // Cleared before the code check, so after a refresh only the new page is
                    // shown.
                    adapter.getData().clear();
                }

                if (superClassifyBeanSuper.code == 1) {

                    // Empty-view rules when code is 1: a non-empty page hides the view and is
                    // added. An empty page hides it if rows already exist, as when a load-more
                    // runs past the end; otherwise the view is shown. For example, a refresh that
                    // clears the rows and then gets an empty page leaves size 0, so the empty view
                    // appears.
                    if (superClassifyBeanSuper.data.data != null && superClassifyBeanSuper.data.data.size() > 0) {
                        linNoData.setVisibility(View.GONE);
                        List<DivideDetailsBean> list = superClassifyBeanSuper.data.data;
                        adapter.initData(list);
                    } else if (adapter.getData().size() > 0) {
                        linNoData.setVisibility(View.GONE);
                    } else {
                        linNoData.setVisibility(View.VISIBLE);
                    }

                } else if (superClassifyBeanSuper.code == 99) {
                    showToast(superClassifyBeanSuper.msg);
                    intoLoginActivity();
                }
                break;
        }
    }

    @Override
    public void onError(RequestConfig config, ApiConfig apiConfig, String message, Message msg) {
        if (msg.arg1 == LoadTypeConfig.MORE) {
            refreshLayout.finishLoadMore();
            // Undoes the step made in dataType so a retry asks for the same page; for example,
            // page goes from 2 to 3 for the request and comes back to 2 here.
            page -= 1;
        } else if (msg.arg1 == LoadTypeConfig.REFRESH) {
            refreshLayout.finishRefresh();
        }
        // Shown for every failure, the first NORMAL load included.
        showToast(netWorkError);
    }

    @Override
    public int createLayout() {
        return R.layout.activity_divide_details;
    }

    @Override
    public void initListener() {
        super.initListener();
        imgReturn.setOnClickListener(v -> finish());
    }

    @Override
    public void dataType(int type) {
        if (type == LoadTypeConfig.MORE) {
            // Raised before initMap so the new number goes into the request.
            page += 1;
            Map<String,Object> map =initMap();
            Message message = new Message();
            message.arg1 = LoadTypeConfig.MORE;
            Type listType = new TypeToken<SuperBean<SupperListBean<DivideDetailsBean>>>() {}.getType();
            presenter.universalNode(RequestConfig.POST_DATA, ApiConfig.ONE, message, listType, "Recommend/classifyDetail", map);
        } else if (type == LoadTypeConfig.REFRESH) {
            // Reset before initMap so a refresh starts from the first page; other type values send
            // nothing.
            page = 1;
            Map<String,Object> map =initMap();
            Message message = new Message();
            message.arg1 = LoadTypeConfig.REFRESH;
            Type listType = new TypeToken<SuperBean<SupperListBean<DivideDetailsBean>>>() {}.getType();
            presenter.universalNode(RequestConfig.POST_DATA, ApiConfig.ONE, message, listType, "Recommend/classifyDetail", map);
        }
    }
}
