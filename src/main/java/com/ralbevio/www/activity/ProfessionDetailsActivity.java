/*
 * Shows one worker's profile and a paged comment list, loaded from the "Clerks/clerkInfo" endpoint
 * using the id passed in the launching intent. initView prepares the list, the shared Message and
 * the Gson response type. initData posts the request, and onSuccess fills the header views and
 * hands the comments to the adapter. Refresh and load-more come back through dataType, which sets
 * page and message.arg1 and then calls initData again, so onSuccess and onError can tell which
 * indicator to stop. The create button opens CreateDaiKanActivity with the loaded region names, so
 * it does nothing until a load has succeeded.
 */
package com.ralbevio.www.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralbevio.www.R;
import com.ralbevio.www.adapter.ProfessionDetailsRvAdapter;
import com.ralbevio.www.bean.ProfessionDetailsBean;
import com.ralbevio.www.bean.SuperBean;
import com.ralbevio.www.bean.UserBean;
import com.ralbevio.www.frame.base.BaseNetActivity;
import com.ralbevio.www.frame.config.ApiConfig;
import com.ralbevio.www.frame.config.LoadTypeConfig;
import com.ralbevio.www.frame.config.RequestConfig;
import com.ralbevio.www.frame.imp.CommonModuleImp;
import com.ralbevio.www.frame.imp.CommonPresenterImp;
import com.ralbevio.www.frame.interfaces.DataListener;
import com.ralbevio.www.frame.utils.GlideUtils;
import com.ralbevio.www.utils.BaseBean;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProfessionDetailsActivity extends BaseNetActivity<CommonPresenterImp, CommonModuleImp> implements DataListener {
    @BindView(R.id.img_finish)
    ImageView imgFinish;
    @BindView(R.id.img_user_icon)
    ImageView imgUserIcon;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_grade)
    TextView tvGrade;
    /**
     * Bound to the tv_quote view, but it shows the watch count from the response.
     */
    @BindView(R.id.tv_quote)
    TextView tvWatchnum;
    @BindView(R.id.tv_working_age)
    TextView tvWorkingAge;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.lin_no_data)
    LinearLayout linNoData;
    @BindView(R.id.tv_create_look)
    TextView tvCreateLook;
    private ProfessionDetailsRvAdapter adapter;
    /**
     * Record id read from the intent extra "id"; it is sent with every request and forwarded by
     * the create button.
     */
    private String id;
    /**
     * One-based page number sent with each request; dataType raises it for load-more and resets it
     * to 1 for refresh.
     */
    private int page = 1;
    /**
     * Single Message reused for every request; its arg1 holds the load type (NORMAL, REFRESH or
     * MORE), which the callbacks read back.
     */
    private Message message;
    private Type type;
    /**
     * Last successful response body; it stays null until the first code-1 reply, and the create
     * button checks for that.
     */
    private ProfessionDetailsBean data;

    @Override
    public int createLayout() {
        return R.layout.activity_profession_details;
    }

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
        id = getIntent().getStringExtra("id");
        initRecyclerView(recyclerView, refreshLayout, this);
        adapter = new ProfessionDetailsRvAdapter(this);
        recyclerView.setAdapter(adapter);
        message = new Message();
        // Captures the full generic type SuperBean<ProfessionDetailsBean>, which a class literal
        // cannot express, so the reply can be parsed with its data field typed.
        type = new TypeToken<SuperBean<ProfessionDetailsBean>>() {
        }.getType();
        // The first load counts as NORMAL, so onSuccess stops neither indicator and does not clear
        // the list.
        message.arg1 = LoadTypeConfig.NORMAL;
    }

    @Override
    public void initData() {
        super.initData();
        Map<String, Object> map = initMap();
        // Posted with ApiConfig.ONE, which is the only case onSuccess handles.
        presenter.universalNode(RequestConfig.POST_DATA, ApiConfig.ONE, message, type, "Clerks/clerkInfo", map);
    }

    /**
     * Built anew for each request, so it carries the current page along with the stored user's uid
     * and token.
     */
    private Map<String, Object> initMap() {
        return new BaseBean() {
            @Override
            protected Map<String, Object> getMap() {
                Map<String, Object> map = new HashMap<>();
                map.put("uid", UserBean.getUserBean(ProfessionDetailsActivity.this).getId());
                map.put("token", UserBean.getUserBean(ProfessionDetailsActivity.this).getToken());
                map.put("id", id);
                map.put("page", page);
                return map;
            }
        }.toMap();
    }

    @Override
    public void initListener() {
        super.initListener();
        imgFinish.setOnClickListener(v -> finish());
        tvCreateLook.setOnClickListener(v -> {
            // There is nothing to pass until a profile has loaded.
            if (data == null) {
                return;
            }
            Bundle bundle = new Bundle();
            String provinceName = data.getProvinceName();
            String cityName = data.getCityName();
            String countyName = data.getCountyName();
            bundle.putString("is_Type", "profession");
            bundle.putString("provinceName", provinceName);
            bundle.putString("cityName", cityName);
            bundle.putString("countyName", countyName);
            bundle.putString("professionId", "" + id);
            openActivity(CreateDaiKanActivity.class, bundle);
        });
    }

    @Override
    public void onSuccess(RequestConfig requestConfig, ApiConfig apiConfig, Object datas, Message message) {
        switch (apiConfig) {
            case ONE:
                SuperBean superBean = (SuperBean) datas;
                int code = superBean.code;
                int arg = message.arg1;
                // Stops whichever indicator started this request; a refresh also empties the list
                // before the new comments arrive.
                if (arg == LoadTypeConfig.MORE) {
                    refreshLayout.finishLoadMore();
                } else if (arg == LoadTypeConfig.REFRESH) {
                    refreshLayout.finishRefresh();
                    adapter.getData().clear();
                    adapter.notifyDataSetChanged();
                }
                // Code 1 carries data, and code 99 shows the server message and sends the user to
                // log in; any other code only leaves the indicators stopped.
                if (code == 1) {
                    data = (ProfessionDetailsBean) superBean.data;
                    GlideUtils.loadImg(this, data.getPhoto(), imgUserIcon);
                    tvUserName.setText(data.getTruename());
                    tvAddress.setText(data.getAddress());
                    tvGrade.setText(data.getGrade() + "分");
                    tvWatchnum.setText(data.getWatchnum() + "次");
                    tvWorkingAge.setText(data.getWorking_age());
                    // An empty introduction leaves the description view's existing text in place.
                    if (!TextUtils.isEmpty(data.getIntroduce())) {
                        tvDesc.setText(data.getIntroduce());
                    }
                    // When this page has no comments, the empty view shows only if the list is
                    // still empty, so a load-more past the last page keeps the earlier comments
                    // visible.
                    if (data.getComments() == null || data.getComments().getData() == null || data.getComments().getData().size() <= 0) {
                        if (adapter.getData().size() > 0) {
                            linNoData.setVisibility(View.GONE);
                        } else {
                            linNoData.setVisibility(View.VISIBLE);
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        List<ProfessionDetailsBean.CommentsBean.DataBean> comments = data.getComments().getData();
                        linNoData.setVisibility(View.GONE);
                        adapter.initData(comments);
                    }
                } else if (code == 99) {
                    showToast(superBean.msg);
                    intoLoginActivity();
                }
                break;
        }
    }

    @Override
    public void onError(RequestConfig requestConfig, ApiConfig apiConfig, String s, Message message) {
        // The failed request's indicator is finished too, and a failed load-more gives back its page.
        if (message.arg1 == LoadTypeConfig.MORE) {
            refreshLayout.finishLoadMore();
            page -= 1;
        } else if (message.arg1 == LoadTypeConfig.REFRESH) {
            refreshLayout.finishRefresh();
        }
        showToast(netWorkError);
    }

    @Override
    public void dataType(int type) {
        if (type == LoadTypeConfig.MORE) {
            // For example, a load-more from page 2 requests page 3; if that fails, onError sets
            // page back to 2.
            page++;
            message.arg1 = LoadTypeConfig.MORE;
        } else if (type == LoadTypeConfig.REFRESH) {
            page = 1;
            message.arg1 = LoadTypeConfig.REFRESH;
        }
        initData();
    }
}
