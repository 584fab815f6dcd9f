/*
 * Shows a paged list of collected entries loaded from "Users/collect" with type 0, and lets the
 * user open an entry, go to the quote screen for it, or delete it after a confirmation popup.
 * onResume builds the adapter and response types, resets pageNum to 1 and asks for the first page,
 * and dataType sends the refresh and load-more requests. Replies come back to onSuccess or
 * onError, where ApiConfig.ONE marks a list page and TWO a delete. pageNum, the reused message
 * whose arg1 tags the kind of load, and delPosi, the row picked for deletion, are shared between
 * the request side and the reply side.
 */
package com.ralbevio.www.fragment;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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
import com.ralbevio.www.activity.GotoQuoteActivity;
import com.ralbevio.www.activity.QiugouDetailsActivity;
import com.ralbevio.www.adapter.MyCollectQiugouRvAdapter;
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

public class MyCollectQiugouFragment extends BaseNetFragment<CommonPresenterImp, CommonModuleImp> implements DataListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyData;
    @BindView(R.id.lin_no_data)
    LinearLayout linNoData;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * One Message is reused for every list request; its arg1 is set to NORMAL, REFRESH or MORE
     * just before sending, and the reply handlers read it back to decide whether to clear rows and
     * which animation to end.
     */
    private Message message;
    /**
     * Gson type for a list reply: a SuperBean wrapping a SupperListBean of BussBean, read in
     * onSuccess as bean.data.data.
     */
    private Type type;
    MyCollectQiugouRvAdapter adatper;
    /**
     * Page sent as "page": set to 1 on resume and refresh, raised by load-more, and lowered again
     * when a load-more fails.
     */
    int pageNum = 1;
    /**
     * Adapter position chosen for deletion; it is read both when the delete request is built and
     * when its success reply removes the row.
     */
    int delPosi;
    /**
     * Raw SuperBean type for delete replies, of which only code and msg are read.
     */
    private Type delCollectType;

    @Override
    public int createLayout() {
        return R.layout.fragment_qiugou;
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

    }

    /**
     * The setup runs on every resume, so coming back to this screen builds a new adapter and
     * reloads from page 1.
     */
    @Override
    public void onResume() {
        super.onResume();
        initRecyclerView(recyData, refreshLayout, this);
        //禁止滑动...
        recyData.setNestedScrollingEnabled(false);

        adatper = new MyCollectQiugouRvAdapter(getActivity());
        recyData.setAdapter(adatper);

        message = new Message();
        // The anonymous TypeToken subclass keeps the nested generic type, which erasure would
        // otherwise drop, so Gson can build the full bean tree.
        type = new TypeToken<SuperBean<SupperListBean<BussBean>>>() {
        }.getType();
        delCollectType = new TypeToken<SuperBean>() {
        }.getType();
        pageNum = 1;
        initDatas();

        initListeners();
    }

    /**
     * Tagged NORMAL, so onSuccess neither clears rows nor ends a refresh or load-more animation
     * for this first page.
     */
    public void initDatas() {
        Map<String, Object> map = initMap();
        message.arg1 = LoadTypeConfig.NORMAL;
        presenter.universalNode(RequestConfig.POST_DATA, ApiConfig.ONE, message, type, "Users/collect", map);
    }

    /**
     * Called anew for each request so that "page" carries the current pageNum; token and uid come
     * from the stored user. The type is fixed at 0 here.
     */
    private Map<String, Object> initMap() {
        BaseBean baseBean = new BaseBean() {
            @Override
            protected Map<String, Object> getMap() {
                Map<String, Object> map = new HashMap<>();
                map.put("type", 0);
                map.put("page", pageNum);
                map.put("token", UserBean.getUserBean(getContext()).getToken());
                map.put("uid", UserBean.getUserBean(getContext()).getId());
                return map;
            }
        };
        return baseBean.toMap();
    }

    /**
     * An item tap and a quote tap both pass the row's id as a string, under "sid" to
     * QiugouDetailsActivity and under "goods_details" to GotoQuoteActivity; a delete tap opens the
     * confirmation popup.
     */
    public void initListeners() {
        adatper.setOnItemClickListener(new MyCollectQiugouRvAdapter.onItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(getActivity(), QiugouDetailsActivity.class);
                intent.putExtra("sid", adatper.getData().get(position).getId() + "");
                startActivity(intent);
            }

            @Override
            public void onGotoQuoteClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("goods_details", adatper.getData().get(position).getId() + "");
                openActivity(GotoQuoteActivity.class, bundle);
            }

            @Override
            public void onDeleteClick(int position) {
                toDeleteData(position);
            }
        });
    }

    /**
     * Shows the empty view and drops every row from the adapter.
     */
    public void onEmptyData() {
        linNoData.setVisibility(View.VISIBLE);
        adatper.getData().clear();
        adatper.notifyDataSetChanged();
    }

    /**
     * The popup only appears here; delPosi is read later, when confirm is tapped, so storing it
     * after the popup opens is enough.
     */
    private void toDeleteData(int position){
        inEmptyPop("您要删除此订单吗？");
        delPosi = position;
    }

    /**
     * Confirm closes the popup and posts the delete as ApiConfig.TWO without a Message; the other
     * button only closes it.
     */
    private void inEmptyPop(String content) {
        View popView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_pop_hint, null);
        PopupWindow popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView tv_message = popView.findViewById(R.id.tv_message);
        TextView tv_confirm = popView.findViewById(R.id.tv_confirm);
        TextView tv_next = popView.findViewById(R.id.tv_next);
        tv_message.setText(content);
        tv_confirm.setOnClickListener(v->{
            popupWindow.dismiss();
            Map<String, Object>map= new BaseBean(){
                @Override
                protected Map<String, Object> getMap() {
                    HashMap<String,Object>map=new HashMap<>();
                    map.put("uid", UserBean.getUserBean(getActivity()).getId());
                    map.put("token", UserBean.getUserBean(getActivity()).getToken());
                    // The sid is the id of the row at delPosi when confirm is tapped, and type and
                    // stype are both sent as 0.
                    map.put("sid", adatper.getData().get(delPosi).getId());
                    map.put("type", 0);
                    map.put("stype", 0);
                    return map;
                }
            }.toMap();
            presenter.universalNode(RequestConfig.POST_DATA, ApiConfig.TWO, delCollectType, "Saplings/delCollect", map);
        });
        tv_next.setOnClickListener(v->popupWindow.dismiss());

        //设置透明度
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        //点击空白，popwindow消失
        popupWindow.setOutsideTouchable(true);
        // Being focusable lets the popup take key input, so the back key closes it.
        popupWindow.setFocusable(true);

        // The host window is dimmed before the popup shows; the dismiss listener sets the alpha
        // back to 1 whichever way the popup closes.
        setAlpha(0.8f);
        popupWindow.showAtLocation(recyData, Gravity.CENTER, 0, 0);
        //当pop消失的时候透明度修改回来
        popupWindow.setOnDismissListener(()-> setAlpha(1f));
    }

    //设置屏幕透明度,activity的方法
    public void setAlpha(float alpha) {
        // Changes the alpha of the host activity's whole window, so it needs the fragment to be
        // attached.
        WindowManager.LayoutParams attributes = getActivity().getWindow().getAttributes();
        attributes.alpha = alpha;
        getActivity().getWindow().setAttributes(attributes);
    }

    @Override
    public void onSuccess(RequestConfig requestConfig, ApiConfig apiconfig, Object result, Message message) {
        switch (apiconfig) {
            case ONE:
                SuperBean<SupperListBean<BussBean>> bean = (SuperBean<SupperListBean<BussBean>>) result;
                int arg1 = message.arg1;
                // A refresh clears the old rows before the new page is added, so the list is
                // replaced; a load-more keeps them and only ends its animation.
                if (arg1 == LoadTypeConfig.REFRESH) {
                    adatper.getData().clear();
                    refreshLayout.finishRefresh();
                } else if (arg1 == LoadTypeConfig.MORE) {
                    refreshLayout.finishLoadMore();
                }
                // Code 1 is success. Code 99 shows the server message and opens login. Any other
                // code adds nothing and only redraws the list, which a refresh has cleared.
                if (bean.code == 1) {
                    // Example: if page 3 comes back empty while rows from pages 1 and 2 remain,
                    // the empty view stays hidden and the list just redraws.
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
                    // Removes by index, so later rows shift up one place; the full
                    // notifyDataSetChanged then redraws them.
                    adatper.getData().remove(delPosi);
                    if(adatper.getData().size()==0){
                        linNoData.setVisibility(View.VISIBLE);
                    }else{
                        linNoData.setVisibility(View.GONE);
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
                // Example: a load-more raised pageNum from 2 to 3 and then failed; it drops back
                // to 2, so the next load-more asks for page 3 again.
                pageNum--;
            }
        }
    }

    /**
     * pageNum is changed before initMap runs because the map reads it; after page 1 a MORE sends
     * page 2, and a REFRESH sends page 1. Any other value sends nothing.
     */
    @Override
    public void dataType(int type) {
        if (type == LoadTypeConfig.REFRESH) {
            pageNum = 1;
            Map<String, Object> map = initMap();
            message.arg1 = LoadTypeConfig.REFRESH;
            presenter.universalNode(RequestConfig.POST_DATA, ApiConfig.ONE, message, this.type, "Users/collect", map);
        } else if (type == LoadTypeConfig.MORE) {
            pageNum++;
            Map<String, Object> map = initMap();
            message.arg1 = LoadTypeConfig.MORE;
            presenter.universalNode(RequestConfig.POST_DATA, ApiConfig.ONE, message, this.type, "Users/collect", map);
        }
    }
}
