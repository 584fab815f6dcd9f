/*
 * Shows a paged list of BussBean items fetched by POST from ConfigUrl.BUSS_DATA. Every request
 * goes through presenter.universalNode with ApiConfig.ONE, the shared Message whose arg1 names the
 * load kind, and a Gson type for SuperBean<SupperListBean<BussBean>>. The answer comes back in
 * onSuccess or onError, and both branch on that arg1. onResume loads page 1, while dataType, the
 * DataListener handed to initRecyclerView, refreshes or fetches the next page. pageNum is the
 * state all of these share, and initMap reads it to build each request.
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
import com.ralbevio.www.config.ConfigUrl;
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

public class ChushouFragment extends BaseNetFragment<CommonPresenterImp, CommonModuleImp> implements DataListener {

    /**
     * type and message are built once in initView and reused by every request; arg1 is overwritten
     * just before each call.
     */
    private Type type;//返回数据类型
    private Message message;//接口参数
    private ChushouRvAdatper adatper;//列表适配器
    /**
     * Starts at 1. It is reset to 1 on resume and on refresh, raised by one before a load-more,
     * and lowered by one when that load-more fails.
     */
    int pageNum=1;//页码

    @BindView(R.id.recyclerView)
    RecyclerView recyData;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.lin_no_data)
    LinearLayout linNoData;

    @Override
    public int createLayout() {
        return R.layout.fragment_chushou;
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

        //初始化刷新
        initRecyclerView(recyData,refreshLayout,this);

        //取消滑到底部获取焦点
        recyData.setNestedScrollingEnabled( false);

        adatper = new ChushouRvAdatper(getContext());
        recyData.setAdapter(adatper);

        message= new Message();
        // The anonymous TypeToken subclass keeps the nested generic type at run time, which a
        // plain class literal would lose, so the reply can be parsed into
        // SuperBean<SupperListBean<BussBean>>.
        type = new TypeToken<SuperBean<SupperListBean<BussBean>>>(){}.getType();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume starts again at page 1 with NORMAL, so onSuccess empties the list before
        // showing the first page.
        pageNum=1;
        //获取map 参数
        Map map = initMap();

        message.arg1=LoadTypeConfig.NORMAL;//100 首次请求，101 刷新，102 加载更多
        //返回类型，接口地址和参数
        presenter.universalNode(RequestConfig.POST_DATA,ApiConfig.ONE,message,new Object[]{type, ConfigUrl.BUSS_DATA,map});
    }

    @Override
    public void initData() {
        super.initData();
    }

    //    地址参数
    public  Map initMap() {
        // pageNum is read when this runs, not when the reply arrives, so callers must set the page
        // first; dataType raises it before calling here.
        return new BaseBean() {
            @Override
            protected Map<String, Object> getMap() {
                Map<String, Object> map = new HashMap<>();
                map.put("type",  1);
                map.put("page", pageNum);
                map.put("token", UserBean.getUserBean(getContext()).getToken());
                map.put("uid", UserBean.getUserBean(getContext()).getId());
                return map;
            }
        }.toMap();
    }


    @Override
    public void onSuccess(RequestConfig methodType, ApiConfig apiConfig, Object o, Message message) {
        switch (apiConfig) {
            case ONE:
                SuperBean<SupperListBean<BussBean>> superBean = (SuperBean<SupperListBean<BussBean>>) o;
                int arg = message.arg1;
                // REFRESH and NORMAL empty the adapter before the code is checked, while MORE
                // keeps the rows and only ends the load-more animation.
                if (arg == LoadTypeConfig.REFRESH) {
                    adatper.getData().clear();
                    refreshLayout.finishRefresh();
                } else if (arg == LoadTypeConfig.MORE) {
                    refreshLayout.finishLoadMore();
                } else {
                    adatper.getData().clear();
                }
                //成功
                if (superBean.code== 1) {
                    if (superBean.data.data != null && superBean.data.data.size()>0){
                        //没有数据布局隐藏
                        linNoData.setVisibility(View.GONE);
                        List<BussBean> bussBeanList= superBean.data.data;
                        adatper.initData(bussBeanList);
                    }else {
                        //如果没有数据，适配器还有数据的话也会隐藏显示数据
                        if (adatper.getData().size()>0){
                            //没有显示没有数据布局
                            linNoData.setVisibility(View.GONE);
                        }else {
                            //显示没有数据布局
                            linNoData.setVisibility(View.VISIBLE);
                        }
                        adatper.notifyDataSetChanged();
                    }
                }else if (superBean.code==99){
                    // Code 99 shows the server's msg and sends the user to login, leaving the list
                    // as the clearing above made it.
                    showToast(superBean.msg);
                    //重新登录
                    intoLoginActivity();
                }else {
                    // Other codes add nothing, but the list may have been cleared above.
                    adatper.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(RequestConfig methodType, ApiConfig apiConfig, String msg, Message message) {
        showToast(netWorkTimeout);
        // The failed refresh or load-more ends its animation, and a failed page is asked for again.
        if (message.arg1 == LoadTypeConfig.REFRESH) {
            refreshLayout.finishRefresh();
        } else if (message.arg1 == LoadTypeConfig.MORE) {
            refreshLayout.finishLoadMore();
            // Undoes the raise from dataType: with pageNum at 2, a load-more asks for page 3 and
            // fails, and pageNum returns to 2, so the next load-more asks for page 3 again.
            pageNum--;
        }
    }

    //刷新接口回调
    @Override
    public void dataType(int type) {
        // The requests below use this.type because the parameter named type hides the field here.
        if (type==LoadTypeConfig.REFRESH){
            pageNum=1;
            //获取map 参数
            Map map = initMap();

            message.arg1=LoadTypeConfig.REFRESH;//刷新
            //返回类型，接口地址和参数
            presenter.universalNode(RequestConfig.POST_DATA,ApiConfig.ONE,message,new Object[]{this.type, ConfigUrl.BUSS_DATA,map});
        }else if (type==LoadTypeConfig.MORE){
            // Raised before initMap so the request carries the next page; from 1 it asks for page
            // 2.
            pageNum++;
            //获取map 参数
            Map map = initMap();

            message.arg1=LoadTypeConfig.MORE;//加载更多
            //返回类型，接口地址和参数
            presenter.universalNode(RequestConfig.POST_DATA,ApiConfig.ONE,message,new Object[]{this.type, ConfigUrl.BUSS_DATA,map});
        }
    }


}
