/*
 * Shows search results for one keyword in a paged, pull-to-refresh list and opens a detail screen
 * when a row is tapped. A search starts with setSeekData, which stores the keyword, resets to page
 * 1 and posts "Saplings/selList". Pull-to-refresh and load-more arrive through dataType, which
 * posts the same request with a different load flag in the shared Message. onSuccess reads that
 * flag back to decide whether to clear the adapter's rows and which refresh animation to end, then
 * fills the list or shows the empty view. setSeekData and dataType rely on initView having created
 * the adapter, the Message and the reply Type.
 */
package com.ralbevio.www.fragment;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralbevio.www.R;
import com.ralbevio.www.activity.QiugouDetailsActivity;
import com.ralbevio.www.adapter.QiugouRvAdapter;
import com.ralbevio.www.bean.BussBean;
import com.ralbevio.www.bean.SuperBean;
import com.ralbevio.www.bean.SupperListBean;
import com.ralbevio.www.bean.UserBean;
import com.ralbevio.www.frame.base.BaseNetFragment;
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

public class SeekQiugouFragment extends BaseNetFragment<CommonPresenterImp, CommonModuleImp> implements DataListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyData;
    private QiugouRvAdapter adatper;
    /**
     * One Message object is reused for every request. Each call writes its load flag into arg1 on
     * this same object, and onSuccess and onError read the flag back from it.
     */
    private Message message;
    /**
     * Built once in initView and passed with every request; onSuccess casts the result to this
     * same nested shape.
     */
    private Type type;
    /**
     * Page sent as "page". It is set to 1 for a new search or refresh, raised by one for
     * load-more, and lowered again when a load-more fails.
     */
    int pageNum = 1;
    @BindView(R.id.lin_no_data)
    LinearLayout linNoData;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Keyword sent as "word"; it is kept so that refresh and load-more repeat the last search.
     */
    private String seek;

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
        return R.layout.fragment_qiugou;
    }

    @Override
    public void initView() {
        initRecyclerView(recyData, refreshLayout, this);
        recyData.setNestedScrollingEnabled(false);
        adatper = new QiugouRvAdapter(getActivity());
        recyData.setAdapter(adatper);
        message = new Message();
        type = new TypeToken<SuperBean<SupperListBean<BussBean>>>() {
        }.getType();
    }

    public void setSeekData(String seek) {
        this.seek = seek;
        pageNum = 1;
        // The map is built after seek and pageNum are set, since initMap reads both fields at this
        // point.
        Map<String, Object> map = initMap();
        message.arg1 = LoadTypeConfig.NORMAL;
        presenter.universalNode(RequestConfig.POST_DATA, ApiConfig.ONE, message, type, "Saplings/selList", map);
    }

    @Override
    public void onSuccess(RequestConfig request, ApiConfig apiConfig, Object o, Message msg) {
        switch (apiConfig) {
            case ONE:
                SuperBean<SupperListBean<BussBean>> bean = (SuperBean<SupperListBean<BussBean>>) o;
                int flag = msg.arg1;
                // 101: refresh, 102: load more, otherwise a new search
                if (flag == LoadTypeConfig.REFRESH) {
                    adatper.getList().clear();
                    refreshLayout.finishRefresh();
                } else if (flag == LoadTypeConfig.MORE) {
                    refreshLayout.finishLoadMore();
                } else if (adatper.getList().size() > 0) {
                    adatper.getList().clear();
                }
                // Code 1 carries data. Code 99 sends the user to login. Other codes add nothing
                // and only redraw the list after the clearing above.
                if (bean.code == 1) {
                    if (bean.data.data != null && bean.data.data.size() > 0) {
                        linNoData.setVisibility(View.GONE);
                        List<BussBean> list = bean.data.data;
                        adatper.initData(list);
                    } else {
                        // An empty page keeps the empty view hidden when rows are already shown,
                        // as after earlier pages on load-more; after a refresh has cleared the
                        // list, the empty view appears.
                        if (adatper.getList().size() > 0) {
                            linNoData.setVisibility(View.GONE);
                        } else {
                            linNoData.setVisibility(View.VISIBLE);
                        }
                        adatper.notifyDataSetChanged();
                    }
                } else if (bean.code == 99) {
                    showToast(bean.msg);
                    intoLoginActivity();
                } else {
                    adatper.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    public void onError(RequestConfig request, ApiConfig apiConfig, String errorMsg, Message msg) {
        showToast(netWorkTimeout);
        // The failed refresh or load-more ends its animation, and a failed page is asked for again.
        if (msg.arg1 == LoadTypeConfig.REFRESH) {
            refreshLayout.finishRefresh();
        } else if (msg.arg1 == LoadTypeConfig.MORE) {
            refreshLayout.finishLoadMore();
            pageNum--;
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        // The position indexes the adapter's list, and that row's id goes to the details screen as
        // the string extra "sid".
        adatper.setOnItemClickListener(position -> {
            Intent intent = new Intent(getActivity(), QiugouDetailsActivity.class);
            intent.putExtra("sid", "" + adatper.getList().get(position).getId());
            startActivity(intent);
        });
    }

    /**
     * Builds the request parameters from the current seek and pageNum plus the stored user's token
     * and id, and passes them through BaseBean.toMap. Callers must update pageNum first. Type 0 is
     * sent with every search.
     */
    private Map<String, Object> initMap() {
        return new BaseBean() {
            @Override
            protected Map<String, Object> getMap() {
                Map<String, Object> map = new HashMap<>();
                map.put("word", seek);
                map.put("type", 0);
                map.put("page", pageNum);
                map.put("token", UserBean.getUserBean(getContext()).getToken());
                map.put("uid", UserBean.getUserBean(getContext()).getId());
                return map;
            }
        }.toMap();
    }

    /**
     * Callback given to initRecyclerView in initView; only REFRESH and MORE send a request.
     * Example: with page 2 shown, load-more sends page 3, and a failed reply moves pageNum back to
     * 2 so the next load-more asks for page 3 again.
     */
    @Override
    public void dataType(int flag) {
        if (flag == LoadTypeConfig.REFRESH) {
            pageNum = 1;
            Map<String, Object> map = initMap();
            message.arg1 = LoadTypeConfig.REFRESH;
            presenter.universalNode(RequestConfig.POST_DATA, ApiConfig.ONE, message, type, "Saplings/selList", map);
        } else if (flag == LoadTypeConfig.MORE) {
            pageNum++;
            Map<String, Object> map = initMap();
            message.arg1 = LoadTypeConfig.MORE;
            presenter.universalNode(RequestConfig.POST_DATA, ApiConfig.ONE, message, type, "Saplings/selList", map);
        }
    }
}
