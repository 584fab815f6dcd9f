/*
 * Shows a paged list of entries loaded from "Users/seeHistory" with type 1, and lets the user
 * delete an entry after a confirmation popup through "saplings/delSeeHis". initView builds the
 * adapter, the reused message and the response types once; initData and initListener use them, so
 * they depend on initView running first. initData asks for page 1, dataType sends the refresh and
 * load-more requests, and replies arrive in onSuccess or onError, where ApiConfig.ONE marks a list
 * page and TWO a delete. pageNum, message.arg1 and delPosi carry state from each request to its
 * reply.
 */
package com.ralbevio.www.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class MyWatchChushouFragment extends BaseNetFragment<CommonPresenterImp, CommonModuleImp> implements DataListener {

    @BindView(R.id.lin_no_data)
    LinearLayout linNoData;
    @BindView(R.id.recyclerView)
    RecyclerView recyData;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    MyCollectChushouRvAdatper adatper;
    /**
     * Reused for every list request; arg1 tags the load as NORMAL, REFRESH or MORE for the reply
     * handlers.
     */
    private Message message;
    private Type type;
    /**
     * Page sent as "page": set to 1 by refresh, raised by load-more, lowered when a load-more
     * fails.
     */
    int pageNum=1;
    /**
     * Row chosen for deletion, read when confirm is tapped and again when the success reply
     * removes it.
     */
    int delPosi;
    /**
     * Raw SuperBean type for delete replies, of which only code and msg are read.
     */
    private Type delCollectType;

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

    /**
     * Runs the setup once, unlike the collect fragment, which rebuilds its adapter on each resume.
     */
    @Override
    public void initView() {
        initRecyclerView(recyData, refreshLayout, this);
        recyData.setNestedScrollingEnabled(false);
        adatper=new MyCollectChushouRvAdatper(getContext());
        recyData.setAdapter(adatper);
        message = new Message();
        // The TypeToken subclass keeps the nested generic type so Gson can build SuperBean,
        // SupperListBean and BussBean together.
        type = new TypeToken<SuperBean<SupperListBean<BussBean>>>() {
        }.getType();
        delCollectType = new TypeToken<SuperBean>() {
        }.getType();
    }

    /**
     * The first page goes out with pageNum at its initial value of 1, tagged NORMAL, so onSuccess
     * neither clears rows nor ends an animation.
     */
    @Override
    public void initData() {
        super.initData();
        Map<String, Object> map = initMap();
        message.arg1 = LoadTypeConfig.NORMAL;
        presenter.universalNode(RequestConfig.POST_DATA, ApiConfig.ONE, message, type, "Users/seeHistory", map);
    }

    /**
     * Called anew for each request so that "page" reads the current pageNum; type is 1 here, where
     * the collect fragment sends 0.
     */
    public Map initMap() {
        BaseBean bean = new BaseBean() {
            @Override
            protected Map<String, Object> getMap() {
                Map<String, Object> map = new HashMap<>();
                map.put("type", 1);
                map.put("page", pageNum);
                map.put("token", UserBean.getUserBean(getContext()).getToken());
                map.put("uid", UserBean.getUserBean(getContext()).getId());
                return map;
            }
        };
        return bean.toMap();
    }

    /**
     * Only the delete callback is wired; rows here have no open or quote action.
     */
    @Override
    public void initListener() {
        super.initListener();
        adatper.setOnDeleteClickListener(position->{
            toDeleteData(position);
        });
    }

    /**
     * The popup opens first, but delPosi is set before any confirm tap can read it.
     */
    private void toDeleteData(int position){
        inEmptyPop("您要删除此订单吗？");
        delPosi = position;
    }

    private void inEmptyPop(String content) {
        View popView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_pop_hint, null);
        PopupWindow popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView tv_message = popView.findViewById(R.id.tv_message);
        TextView tv_confirm = popView.findViewById(R.id.tv_confirm);
        TextView tv_next = popView.findViewById(R.id.tv_next);
        tv_message.setText(content);
        // Confirm closes the popup and posts the delete as ApiConfig.TWO with no Message; the
        // other button only closes it.
        tv_confirm.setOnClickListener(v->{
            popupWindow.dismiss();
            Map<String, Object> map= new BaseBean(){
                @Override
                protected Map<String, Object> getMap() {
                    HashMap<String,Object>map=new HashMap<>();
                    map.put("uid", UserBean.getUserBean(getActivity()).getId());
                    map.put("token", UserBean.getUserBean(getActivity()).getToken());
                    // The sid is the id of the row at delPosi when confirm is tapped; type is 0
                    // and stype is 1, where the collect fragment sends stype 0.
                    map.put("sid", adatper.getData().get(delPosi).getId());
                    map.put("type", 0);
                    map.put("stype", 1);
                    return map;
                }
            }.toMap();
            presenter.universalNode(RequestConfig.POST_DATA, ApiConfig.TWO, delCollectType, "saplings/delSeeHis", map);
        });
        tv_next.setOnClickListener(v->popupWindow.dismiss());

        //设置透明度
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        //点击空白，popwindow消失
        popupWindow.setOutsideTouchable(true);
        // Being focusable lets the popup take key input, so the back key closes it.
        popupWindow.setFocusable(true);

        // The window is dimmed while the popup is open; the dismiss listener restores alpha 1
        // however the popup closes.
        setAlpha(0.8f);
        popupWindow.showAtLocation(recyData, Gravity.CENTER, 0, 0);
        //当pop消失的时候透明度修改回来
        popupWindow.setOnDismissListener(()-> setAlpha(1f));
    }

    //设置屏幕透明度,activity的方法
    public void setAlpha(float alpha){
        // Changes the alpha of the host activity's whole window, so the fragment must be attached.
        WindowManager.LayoutParams attributes = getActivity().getWindow().getAttributes();
        attributes.alpha = alpha;
        getActivity().getWindow().setAttributes(attributes);
    }

    /**
     * Shows the empty view and drops every row from the adapter.
     */
    public void onEmptyData(){
        linNoData.setVisibility(View.VISIBLE);
        adatper.getData().clear();
        adatper.notifyDataSetChanged();
    }

    @Override
    public void onSuccess(RequestConfig requestConfig, ApiConfig apiconfig, Object result, Message message) {
        switch (apiconfig) {
            case ONE:
                SuperBean<SupperListBean<BussBean>> bean = (SuperBean<SupperListBean<BussBean>>) result;
                int arg1 = message.arg1;
                // A refresh clears the old rows before the new page is added; a load-more keeps
                // them and only ends its animation.
                if (arg1 == LoadTypeConfig.REFRESH) {
                    adatper.getData().clear();
                    refreshLayout.finishRefresh();
                } else if (arg1 == LoadTypeConfig.MORE) {
                    refreshLayout.finishLoadMore();
                }
                // Code 1 is success. Code 99 shows the server message and opens login. Other codes
                // add nothing and only redraw the list, which a refresh has cleared.
                if (bean.code == 1) {
                    // Example: an empty page 2 after a full page 1 keeps the empty view hidden and
                    // just redraws.
                    if (bean.data.data != null && bean.data.data.size() > 0) {
                        linNoData.setVisibility(View.GONE);
                        List<BussBean> list=bean.data.data;
                        adatper.initData(list);
                    } else {
                        //没有数据了...
                        if(adatper.getData().size()==0){
                            linNoData.setVisibility(View.VISIBLE);
                        }else{
                            linNoData.setVisibility(View.GONE);
                        }
                        adatper.notifyDataSetChanged();
                    }
                } else if (bean.code==99){
                    showToast(bean.msg);
                    intoLoginActivity();
                } else {
                    adatper.notifyDataSetChanged();
                }
                break;
            case TWO:
                SuperBean deleteBean = (SuperBean) result;
                if (deleteBean.code == 1) {
                    // Removes by index, so later rows shift up; the check below shows the empty
                    // view once the last row is gone.
                    adatper.getData().remove(delPosi);
                    if(adatper.getData().size()>0){
                        linNoData.setVisibility(View.GONE);
                    }else{
                        linNoData.setVisibility(View.VISIBLE);
                    }
                    adatper.notifyDataSetChanged();
                } else if (deleteBean.code==99){
                    showToast(deleteBean.msg);
                    intoLoginActivity();
                }
                break;
        }
    }

    @Override
    public void onError(RequestConfig requestConfig, ApiConfig apiconfig, String error, Message message) {
        // Every failure, list or delete, shows the same timeout message.
        showToast(netWorkTimeout);
        // A failed list request ends its refresh or load-more animation, and a failed page is
        // asked for again. Delete replies (TWO) carry no message.
        if (apiconfig == ApiConfig.ONE) {
            if (message.arg1 == LoadTypeConfig.REFRESH) {
                refreshLayout.finishRefresh();
            } else if (message.arg1 == LoadTypeConfig.MORE) {
                refreshLayout.finishLoadMore();
                // Example: a failed load-more that raised pageNum from 3 to 4 drops it back to 3,
                // so the next try asks for page 4 again.
                pageNum--;
            }
        }
    }

    /**
     * pageNum is changed before initMap because the map reads it: REFRESH sends page 1, MORE sends
     * the next page, and other values send nothing.
     */
    @Override
    public void dataType(int type) {
        if (type == LoadTypeConfig.REFRESH) {
            pageNum=1;
            Map<String, Object> map = initMap();
            message.arg1 = LoadTypeConfig.REFRESH;
            presenter.universalNode(RequestConfig.POST_DATA, ApiConfig.ONE, message, this.type, "Users/seeHistory", map);
        } else if (type == LoadTypeConfig.MORE) {
            pageNum++;
            Map<String, Object> map = initMap();
            message.arg1 = LoadTypeConfig.MORE;
            presenter.universalNode(RequestConfig.POST_DATA, ApiConfig.ONE, message, this.type, "Users/seeHistory", map);
        }
    }
}
