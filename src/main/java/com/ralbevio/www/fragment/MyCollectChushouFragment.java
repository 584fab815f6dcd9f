/*
 * Shows the user's collected items in a paged RecyclerView with pull-to-refresh and load-more, and
 * deletes a single item after a confirmation popup. onResume rebuilds the adapter, resets the page
 * to 1 and posts to "Users/collect" under ApiConfig.ONE. Refresh and load-more requests go through
 * dataType, the DataListener method of this fragment that is handed to initRecyclerView. The
 * shared message carries the load type in arg1, which onSuccess and onError read to end the
 * matching animation and to clear rows on refresh. A confirmed delete posts "Saplings/delCollect"
 * under ApiConfig.TWO, and its reply removes the row at delPosi.
 */
package com.ralbevio.www.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralbevio.www.R;
import com.ralbevio.www.adapter.MyCollectChushouRvAdatper;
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

public class MyCollectChushouFragment extends BaseNetFragment<CommonPresenterImp, CommonModuleImp> implements DataListener {


    @BindView(R.id.lin_no_data)
    LinearLayout linNoData;
    @BindView(R.id.recyclerView)
    RecyclerView recyData;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Parse type for list replies, SuperBean<SupperListBean<BussBean>>. onSuccess casts bean.data
     * to SupperListBean<BussBean> to match it.
     */
    private Type type;
    MyCollectChushouRvAdatper adatper;
    /**
     * One Message is shared by all list requests; each request sets arg1 to NORMAL, REFRESH or
     * MORE just before it is sent.
     */
    private Message message;
    private Type delCollectType;
    /**
     * Adapter position of the row to delete. It is used both to build the delete request and to
     * remove the row when the reply arrives.
     */
    int delPosi;
    /**
     * Page sent with each list request. It is reset to 1 on resume and refresh, and increased on
     * load more (and taken back when that load more fails).
     */
    int pageNum = 1;

    @Override
    public void initView() {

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
    public void onResume() {
        super.onResume();
        // Each resume builds a new adapter, so earlier rows are dropped and page 1 is loaded
        // again. initListeners has to run after the adapter is set, because it registers on that
        // adapter.
        initRecyclerView(recyData,refreshLayout,this);
        recyData.setNestedScrollingEnabled(false);
        adatper=new MyCollectChushouRvAdatper(getContext());
        recyData.setAdapter(adatper);

        message=new Message();
        type = new TypeToken<SuperBean<SupperListBean<BussBean>>>() {}.getType();
        delCollectType=new TypeToken<SuperBean>() {}.getType();
        pageNum=1;
        initDatas();
        initListeners();
    }
    public void initDatas() {
        /*收藏列表*/
        Map map = initMap();
        // NORMAL skips both the clearing and the finish calls in onSuccess.
        message.arg1 = LoadTypeConfig.NORMAL;
        presenter.universalNode(RequestConfig.POST_DATA, ApiConfig.ONE, message, new Object[]{type,"Users/collect", map});
    }

    /**
     * pageNum is read at the moment toMap runs, so callers change it first. Example: a load-more
     * from page 1 sets it to 2 and sends page=2; if that fails, onError sets it back to 1.
     */
    public Map initMap() {
        return new BaseBean() {
            @Override
            protected Map<String, Object> getMap() {
                Map<String, Object> map = new HashMap<>();
                map.put("type",1);
                map.put("page",pageNum);
                map.put("token", UserBean.getUserBean(getContext()).getToken());
                map.put("uid", UserBean.getUserBean(getContext()).getId());
                return map;
            }
        }.toMap();
    }

    public void initListeners() {

        //删除
        adatper.setOnDeleteClickListener(posi -> toDeleteData(posi));

    }
    /**
     * delPosi is set right after the popup opens; the confirm tap comes later, so the position is
     * already stored when the request is built.
     */
    private void toDeleteData(int posi) {
        /*移除收藏*/
        inEmptyPop("您要删除此订单吗？");
        delPosi=posi;

    }
    private void inEmptyPop(String hint) {
        final View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_pop_hint, null);
        final PopupWindow window = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        TextView tvMessage = view.findViewById(R.id.tv_message);
        TextView tvConfirm = view.findViewById(R.id.tv_confirm);
        TextView tvNext = view.findViewById(R.id.tv_next);
        tvMessage.setText(hint);

        // The confirm handler closes the popup, then sends the id of the row at delPosi together
        // with the fixed type and stype values.
        tvConfirm.setOnClickListener(v -> {
            window.dismiss();
            /*移除收藏*/
            Map<String, Object> map =new BaseBean() {
                @Override
                protected Map<String, Object> getMap() {
                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put("uid", UserBean.getUserBean(getActivity()).getId());
                    map.put("token", UserBean.getUserBean(getActivity()).getToken());
                    map.put("sid", adatper.getData().get(delPosi).getId());
                    map.put("type",0);
                    map.put("stype",1);
                    return map;
                }
            }.toMap();
            presenter.universalNode(RequestConfig.POST_DATA, ApiConfig.TWO,delCollectType,"Saplings/delCollect",map);
        });
        tvNext.setOnClickListener(v -> window.dismiss());

        // 控制popupwindow背景是否变暗
        window.setBackgroundDrawable(new ColorDrawable());
        window.setOutsideTouchable(true);
        window.setFocusable(true);//获取焦点
        // The whole activity window is faded to 0.8 while the popup is open. The dismiss listener
        // resets it to 1.0 on any close, whether by confirm, cancel or an outside tap.
        setAlpha(0.8f);
        window.showAtLocation(recyData, Gravity.CENTER, 0, 0);
        window.setOnDismissListener(()-> setAlpha(1.0f));
    }

    /**
     * 设置屏幕的透明度 是否将当前屏幕变暗
     */
    public void setAlpha(float alpha) {
        // This sets the alpha of the whole activity window, not of a single view.
        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        params.alpha = alpha;
        getActivity().getWindow().setAttributes(params);
    }
    public void onEmptyData() {
        linNoData.setVisibility(View.VISIBLE);
        adatper.getData().clear();
        adatper.notifyDataSetChanged();
    }

    @Override
    public int createLayout() {
        return R.layout.fragment_chushou;
    }

    @Override
    public void onSuccess(RequestConfig requestConfig, ApiConfig apiConfig, Object object, Message message) {
        SuperBean bean;
        int action;
        switch (apiConfig){
            case ONE:
                bean = (SuperBean) object;
                action = message.arg1;
                // On REFRESH the old rows are cleared before the new page is added, and both load
                // types end their animation whatever the code is.
                if (action == LoadTypeConfig.REFRESH) {
                    adatper.getData().clear();
                    refreshLayout.finishRefresh();
                } else if (action == LoadTypeConfig.MORE) {
                    refreshLayout.finishLoadMore();
                }
                if (bean.code==1) {
                    // A non-empty page hides the empty view and passes its rows to the adapter. An
                    // empty page shows the empty view only when the adapter holds no rows, so an
                    // empty load-more keeps the earlier rows on screen.
                    if (((SupperListBean<BussBean>)bean.data).data!=null && ((SupperListBean<BussBean>)bean.data).data.size() > 0) {
                        linNoData.setVisibility(View.GONE);
                        List<BussBean> list=((SupperListBean<BussBean>)bean.data).data;
                        adatper.initData(list);
                    } else {
                        if (adatper.getData().size() == 0) {
                            linNoData.setVisibility(View.VISIBLE);
                        } else {
                            linNoData.setVisibility(View.GONE);
                        }
                        adatper.notifyDataSetChanged();
                    }
                } else if (bean.code==99) {
                    showToast(bean.msg);
                    intoLoginActivity();
                } else {
                    // Other codes add nothing, but a refresh has cleared the list above.
                    adatper.notifyDataSetChanged();
                }
                break;

            case TWO:
                bean = (SuperBean) object;
                if (bean.code==1) {
                    // Example: deleting the only row leaves size 0, so the empty view becomes
                    // visible.
                    adatper.getData().remove(delPosi);
                    if(adatper.getData().size()==0){
                        linNoData.setVisibility(View.VISIBLE);
                    }else{
                        linNoData.setVisibility(View.GONE);
                    }
                    adatper.notifyDataSetChanged();
                } else if (bean.code == 99) {
                    showToast(bean.msg);
                    intoLoginActivity();
                }
                break;

            default:
                break;
        }

    }

    @Override
    public void onError(RequestConfig requestConfig, ApiConfig apiConfig, String msg, Message message) {
        showToast(netWorkTimeout);
        // A failed list request ends its refresh or load-more animation, and a failed page is
        // asked for again. Delete replies (TWO) carry no message.
        if (apiConfig == ApiConfig.ONE) {
            if (message.arg1 == LoadTypeConfig.REFRESH) {
                refreshLayout.finishRefresh();
            } else if (message.arg1 == LoadTypeConfig.MORE) {
                refreshLayout.finishLoadMore();
                pageNum--;
            }
        }
    }

    @Override
    public void dataType(int type) {
        // REFRESH sets the page back to 1 and MORE raises it before initMap reads it. this.type is
        // the parse type, because the parameter hides the field.
        if (type == LoadTypeConfig.REFRESH) {
            pageNum=1;
            Map map = initMap();
            message.arg1 = LoadTypeConfig.REFRESH;
            presenter.universalNode(RequestConfig.POST_DATA, ApiConfig.ONE, message, new Object[]{this.type,"Users/collect", map});
        } else if (type == LoadTypeConfig.MORE) {
            pageNum++;
            Map map = initMap();
            message.arg1 = LoadTypeConfig.MORE;
            presenter.universalNode(RequestConfig.POST_DATA, ApiConfig.ONE, message, new Object[]{this.type,"Users/collect", map});
        }
    }
}
