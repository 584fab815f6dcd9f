/*
 * Shows a paged list fetched from Saplings/lists with type 0, with pull-to-refresh and load-more,
 * and opens QiugouDetailsActivity for a tapped row. The first load is sent from onResume rather
 * than initData, so page one is fetched again each time the fragment resumes. Each request builds
 * its parameters through initMap from the current pageNum and stamps the shared message's arg1
 * with NORMAL, REFRESH or MORE. onSuccess and onError read arg1 to clear the list, end the right
 * animation and, on a failed load-more, step pageNum back.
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

public class QiugouFragment extends BaseNetFragment<CommonPresenterImp, CommonModuleImp> implements DataListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyData;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.lin_no_data)
    LinearLayout linNoData;
    private QiugouRvAdapter adatper;
    /**
     * Only one Message is created, and each request sets its arg1 before sending.
     */
    private Message message;
    private Type type;

    /**
     * Sent as page. It is 1 on resume and refresh, raised by load-more, and lowered again when a
     * load-more fails.
     */
    int pageNum=1;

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
        // With nested scrolling off, this list does not pass its scrolls up to an enclosing
        // scrolling parent.
        recyData.setNestedScrollingEnabled(false);
        adatper = new QiugouRvAdapter(getActivity());
        recyData.setAdapter(adatper);
        message = new Message();
        // Gson type for a SuperBean of SupperListBean of BussBean, kept as a field so onResume and
        // dataType reuse it.
        type = new TypeToken<SuperBean<SupperListBean<BussBean>>>() {
        }.getType();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reset before initMap reads pageNum. NORMAL lands in onSuccess's clearing branch, so
        // coming back to this screen replaces what was shown.
        pageNum=1;
        Map map = initMap();
        message.arg1 =LoadTypeConfig.NORMAL;
        presenter.universalNode(RequestConfig.POST_DATA, ApiConfig.ONE, message, new Object[]{type, "Saplings/lists", map});
    }


    @Override
    public void initData() {
        // Requests nothing itself; the first request goes out from onResume.
        super.initData();
    }

    /**
     * 列表请求参数
     */
    private Map initMap() {
        // pageNum is read when the map is built, so callers set it first. type is fixed at 0 for
        // this list.
        return new BaseBean() {
            @Override
            protected Map<String, Object> getMap() {
                Map<String, Object> map = new HashMap<>();
                map.put("type", 0);
                map.put("page", pageNum);
                map.put("token", UserBean.getUserBean(getContext()).getToken());
                map.put("uid", UserBean.getUserBean(getContext()).getId());
                return map;
            }
        }.toMap();
    }


    @Override
    public void onSuccess(RequestConfig requestConfig, ApiConfig apiConfig, Object data, Message message) {
        switch (apiConfig) {
            case ONE:
                SuperBean<SupperListBean<BussBean>> superBean = (SuperBean<SupperListBean<BussBean>>) data;
                // Any arg1 other than REFRESH or MORE, such as the NORMAL set in onResume, takes
                // the last branch and also clears. Only MORE keeps the old rows.
                if (message.arg1 == LoadTypeConfig.REFRESH){
                    adatper.getList().clear();
                    refreshLayout.finishRefresh();
                }else if (message.arg1 == LoadTypeConfig.MORE){
                    refreshLayout.finishLoadMore();
                }else {

                    adatper.getList().clear();
                }
                if (superBean.code == 1) {

                    // With no new rows, the empty view appears only if the list is empty, as after
                    // a refresh that returns nothing. A load-more past the end keeps the shown
                    // rows.
                    if (superBean.data.data != null&& superBean.data.data.size() > 0) {
                        linNoData.setVisibility(View.GONE);
                        List<BussBean> list = superBean.data.data;
                        adatper.initData(list);
                    } else {
                        if (adatper.getList().size() > 0) {
                            linNoData.setVisibility(View.GONE);
                        } else {
                            linNoData.setVisibility(View.VISIBLE);
                        }
                        adatper.notifyDataSetChanged();
                    }
                } else if (superBean.code == 99) {
                    // 用户id或者token验证错误
                    showToast(superBean.msg);
                    intoLoginActivity();
                } else {
                    // Other codes add nothing, but the list may have been cleared above.
                    adatper.notifyDataSetChanged();
                }
                break;

        }
    }

    @Override
    public void onError(RequestConfig requestConfig, ApiConfig apiConfig, String error, Message message) {
        showToast(netWorkTimeout);
        // The failed refresh or load-more ends its animation, and a failed page is asked for again.
        if (message.arg1 == LoadTypeConfig.REFRESH) {
            refreshLayout.finishRefresh();
        } else if (message.arg1 == LoadTypeConfig.MORE) {
            refreshLayout.finishLoadMore();
            // Example: a load-more raised pageNum from 2 to 3, and the failure puts it back to 2,
            // so the next load-more asks for page 3 again. A failed NORMAL load only shows the
            // toast.
            pageNum--;
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        // The tapped row's id goes to QiugouDetailsActivity as the string extra sid.
        adatper.setOnItemClickListener(position -> {
            Intent intent = new Intent(getActivity(), QiugouDetailsActivity.class);
            intent.putExtra("sid", "" + adatper.getList().get(position).getId());
            startActivity(intent);


        });
    }

    @Override
    public void dataType(int type) {
        // Both branches set pageNum before initMap reads it. Any other type sends nothing.
        if (type ==  LoadTypeConfig.REFRESH){
            pageNum = 1;
            Map map = initMap();
            message.arg1 =LoadTypeConfig.REFRESH;
            presenter.universalNode(RequestConfig.POST_DATA, ApiConfig.ONE, message, new Object[]{this.type, "Saplings/lists", map});

        }else if(type ==  LoadTypeConfig.MORE){
            pageNum++;
            Map map = initMap();
            message.arg1 = LoadTypeConfig.MORE;
            presenter.universalNode(RequestConfig.POST_DATA, ApiConfig.ONE, message, new Object[]{this.type, "Saplings/lists", map});

        }
    }
}
