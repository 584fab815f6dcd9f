/*
 * Shows search results from Saplings/selList with type 1 for the word passed to setSeekData, as a
 * paged list with pull-to-refresh and load-more. Nothing is fetched until setSeekData runs. It
 * stores the word, resets to page one and sends a NORMAL request, and later refreshes and
 * load-mores from dataType reuse the stored word. The arg1 each request sets on the shared message
 * tells onSuccess and onError whether to clear the list, which animation to end and whether to
 * step pageNum back.
 */
package com.ralbevio.www.fragment;

import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralbevio.www.R;
import com.ralbevio.www.adapter.ChushouRvAdatper;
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

public class SeekChushouFragment extends BaseNetFragment<CommonPresenterImp, CommonModuleImp> implements DataListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyData;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.lin_no_data)
    LinearLayout linNoData;
    /**
     * Sent as word. It is null until setSeekData is first called, and then kept for every later
     * page.
     */
    private String seek;
    private ChushouRvAdatper adatper;
    private Message message;
    private Type type;
    /**
     * Sent as page. setSeekData and refresh reset it to 1, load-more raises it, and a failed
     * load-more lowers it again.
     */
    int pageNum = 1;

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
        return R.layout.fragment_chushou;
    }

    @Override
    public void initView() {

        initRecyclerView(recyData, refreshLayout, this);
        recyData.setNestedScrollingEnabled(false);
        adatper = new ChushouRvAdatper(getContext());
        recyData.setAdapter(adatper);
        message = new Message();
        type = new TypeToken<SuperBean<SupperListBean<BussBean>>>() {
        }.getType();
    }


    /**
     * initView must have run first, because message and the adapter are created there. Each new
     * word starts again from page one.
     */
    public void setSeekData(String seek) {
        this.seek = seek;
        pageNum = 1;
        Map map = initMap();
        message.arg1 = LoadTypeConfig.NORMAL;
        presenter.universalNode(RequestConfig.POST_DATA, ApiConfig.ONE, message, new Object[]{type, "Saplings/selList", map});
    }


    @Override
    public void onSuccess(RequestConfig requestConfig, ApiConfig apiConfig, Object data, Message message) {

        switch (apiConfig) {
            case ONE:
                SuperBean<SupperListBean<BussBean>> superBean = (SuperBean<SupperListBean<BussBean>>) data;

                // A NORMAL load from setSeekData clears the old rows just as a refresh does, so
                // results for two words never mix. Only MORE keeps them.
                if (message.arg1 == LoadTypeConfig.REFRESH) {
                    adatper.getData().clear();
                    refreshLayout.finishRefresh();
                } else if (message.arg1 == LoadTypeConfig.MORE) {
                    refreshLayout.finishLoadMore();
                } else {
                    if (adatper.getData().size() > 0) {
                        adatper.getData().clear();
                    }
                }

                if (superBean.code == 1) {
                    // Example: a word with no matches, after clearing, leaves zero rows, so the
                    // empty view shows. An empty load-more keeps the rows already shown.
                    if (superBean.data.data != null && superBean.data.data.size() > 0) {
                        linNoData.setVisibility(View.GONE);
                        List<BussBean> list = superBean.data.data;
                        adatper.initData(list);

                    } else {
                        if (adatper.getData().size() > 0) {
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
            // Example: a load-more raised pageNum from 2 to 3, and the failure restores 2.
            pageNum--;
        }
    }

    /**
     * seek and pageNum are read when the map is built, so setSeekData and dataType set them first.
     * type is fixed at 1 here.
     */
    public Map initMap() {
        return new BaseBean() {
            @Override
            protected Map<String, Object> getMap() {
                Map<String, Object> map = new HashMap<>();
                map.put("word", seek);
                map.put("type", 1);
                map.put("page", pageNum);
                map.put("token", UserBean.getUserBean(getContext()).getToken());
                map.put("uid", UserBean.getUserBean(getContext()).getId());
                return map;
            }
        }.toMap();
    }

    @Override
    public void dataType(int type) {
        // Both branches reuse the stored seek. Any other type sends nothing.
        if (type == LoadTypeConfig.REFRESH) {
            pageNum = 1;
            Map map = initMap();
            message.arg1 = LoadTypeConfig.REFRESH;
            presenter.universalNode(RequestConfig.POST_DATA, ApiConfig.ONE, message, new Object[]{this.type, "Saplings/selList", map});

        } else if (type == LoadTypeConfig.MORE) {
            pageNum++;
            Map map = initMap();
            message.arg1 = LoadTypeConfig.MORE;
            presenter.universalNode(RequestConfig.POST_DATA, ApiConfig.ONE, message, new Object[]{this.type, "Saplings/selList", map});

        }
    }
}
