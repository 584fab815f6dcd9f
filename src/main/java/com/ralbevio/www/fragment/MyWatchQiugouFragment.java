/*
 * Shows the user's viewed-listing history as a paged list fetched from "Users/seeHistory" (type
 * 0). Each row can open details or a quote screen, and can be deleted after a confirmation popup.
 * initView must run first: it creates the adapter, the shared Message and the two Gson reply
 * types. initData and dataType then send list requests tagged ApiConfig.ONE, and confirmed deletes
 * send requests tagged TWO. onSuccess and onError route each reply by that tag. pageNum,
 * message.arg1 and delPosi carry state between a request and its reply.
 */
package com.ralbevio.www.fragment;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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
import com.ralbevio.www.activity.GotoQuoteActivity;
import com.ralbevio.www.activity.QiugouDetailsActivity;
import com.ralbevio.www.adapter.MyWatchQiugouRvAdapter;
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

public class MyWatchQiugouFragment extends BaseNetFragment<CommonPresenterImp, CommonModuleImp> implements DataListener {


    @BindView(R.id.recyclerView)
    RecyclerView recyData;
    @BindView(R.id.lin_no_data)
    LinearLayout linNoData;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Holds the rows shown in recyData, which every reply handler reads or changes through
     * getData().
     */
    MyWatchQiugouRvAdapter adatper;
    /**
     * The page number sent with the next list request; it starts at 1 and is changed only by
     * dataType and onError.
     */
    int pageNum = 1;


    /**
     * One Message is reused for every list request; its arg1 records whether the request was an
     * initial load, refresh or load-more.
     */
    private Message message;
    private Type type;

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
        initRecyclerView(recyData, refreshLayout, this);
        recyData.setNestedScrollingEnabled(false);
        adatper = new MyWatchQiugouRvAdapter(getActivity());
        recyData.setAdapter(adatper);
        message=new Message();
        // The anonymous TypeToken subclass keeps the nested generic type despite erasure, so Gson
        // can parse list replies into SuperBean<SupperListBean<BussBean>>.
        type = new TypeToken<SuperBean<SupperListBean<BussBean>>>() {
        }.getType();
        // Delete replies are parsed as a raw SuperBean, since only code and msg are read from
        // them.
        delCollectType = new TypeToken<SuperBean>() {
        }.getType();
    }

    @Override
    public void initData() {
        super.initData();
        Map<String,Object> map=initMap();
        // The NORMAL tag sets this first load apart from the REFRESH and MORE cases handled in
        // onSuccess.
        message.arg1=LoadTypeConfig.NORMAL;
        presenter.universalNode(RequestConfig.POST_DATA, ApiConfig.ONE,message, type, "Users/seeHistory", map);
    }

    /**
     * Reads pageNum when called, so callers must change pageNum before building the map; for
     * example, after one load-more it sends "page": 2.
     */
    private Map<String, Object> initMap() {
        return new BaseBean() {
            @Override
            protected Map<String, Object> getMap() {
                Map<String, Object> map = new HashMap<>();
                map.put("type",0);
                map.put("page",pageNum);
                map.put("token", UserBean.getUserBean(getContext()).getToken());
                map.put("uid",UserBean.getUserBean(getContext()).getId());
                return map;
            }
        }.toMap();

    }


    @Override
    public void initListener() {
        super.initListener();
        adatper.setOnItemClickListener(new MyWatchQiugouRvAdapter.onItemClickListener() {
            @Override
            public void onItemClick(int posi) {
                Intent intent = new Intent(getActivity(), QiugouDetailsActivity.class);
                // The id is turned into a String by concatenation, so the details screen receives
                // "sid" as text.
                intent.putExtra("sid", ""+adatper.getData().get(posi).getId());
                startActivity(intent);
            }

            @Override
            public void onGotoQuoteClick(int posi) {
                Bundle bundle = new Bundle();
                bundle.putString("goods_details", ""+adatper.getData().get(posi).getId());
                openActivity(GotoQuoteActivity.class, bundle);
            }

            @Override
            public void onDeleteClick(int posi) {
                toDeleteData(posi);
            }
        });
    }

    /**
     * delPosi is stored while the popup is open; the confirm handler reads it only later, when the
     * user taps confirm.
     */
    private void toDeleteData( int posi) {
        inEmptyPop("您要删除此订单吗？");
        delPosi=posi;
    }
    private Type delCollectType;
    private void inEmptyPop(String content) {
        View popView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_pop_hint, null);
        PopupWindow popupWindow = new PopupWindow(popView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        TextView tv_message =  popView.findViewById(R.id.tv_message);
        TextView tv_confirm=  popView.findViewById(R.id.tv_confirm);
        TextView tv_next=  popView.findViewById(R.id.tv_next);

        tv_message.setText(content);
        tv_confirm.setOnClickListener(v -> {
            popupWindow.dismiss();
            Map<String,Object> map=new BaseBean() {
                @Override
                protected Map<String, Object> getMap() {
                    Map<String, Object> map = new HashMap<>();
                    map.put("uid", UserBean.getUserBean(getActivity()).getId());
                    map.put("token", UserBean.getUserBean(getActivity()).getToken());
                    // Uses the id of whatever row sits at delPosi when confirm is tapped, and the
                    // same index is removed when the TWO reply succeeds.
                    map.put("sid",adatper.getData().get(delPosi).getId());
                    map.put("type",0);
                    map.put("stype",0);
                    return map;
                }
            }.toMap();
            // No Message is passed, so delete replies arrive without a load-type tag.
            presenter.universalNode(RequestConfig.POST_DATA, ApiConfig.TWO, delCollectType,"saplings/delSeeHis", map);
        });
        tv_next.setOnClickListener(v -> {
            popupWindow.dismiss();
        });
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        //设置popupwindow点击外部可消失
        popupWindow.setOutsideTouchable(true);
        //设置popupwindow获取焦点
        popupWindow.setFocusable(true);
        // Dims the whole window while the popup shows; confirm, cancel and outside taps all
        // dismiss it, and the dismiss listener restores alpha to 1.
        setAlpha(0.8f);
        popupWindow.showAtLocation(recyData, Gravity.CENTER, 0, 0);
        //设置popupwindow消失的监听
        popupWindow.setOnDismissListener(() -> setAlpha(1f));
    }


    /**
     * Needs an attached Activity, because getActivity() is dereferenced; the changed attributes
     * take effect only once they are set back on the window.
     */
    public void setAlpha(float alpha) {//设置背景透明度
        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        params.alpha = alpha;
        getActivity().getWindow().setAttributes(params);
    }
    /**
     * Empties the adapter and shows the no-data view.
     */
    public void onEmptyData() {
        linNoData.setVisibility(View.VISIBLE);
        adatper.getData().clear();
        adatper.notifyDataSetChanged();

    }



    @Override
    public void onSuccess(RequestConfig requestConfig, ApiConfig apiConfig, Object o, Message message) {
        switch (apiConfig) {
            case ONE:
                // The unchecked cast holds because every ONE request is sent with the type built
                // in initView.
                SuperBean<SupperListBean<BussBean>> superBean= (SuperBean<SupperListBean<BussBean>>) o;
                switch (message.arg1){
                    // A refresh drops the old rows before the new page is added, while load-more
                    // keeps them so the pages stack up.
                    case LoadTypeConfig.REFRESH:
                        adatper.getData().clear();
                        refreshLayout.finishRefresh();
                        break;
                    case LoadTypeConfig.MORE:
                        refreshLayout.finishLoadMore();
                        break;
                }
                // Code 1 means success and code 99 sends the user to log in.
                if (superBean.code == 1) {
                    if(superBean.data.data != null && superBean.data.data.size() >0){
                        linNoData.setVisibility(View.GONE);
                        List<BussBean> list = superBean.data.data;
                        adatper.initData(list);
                    }else {
                        // An empty page shows the placeholder only when no rows remain; for
                        // example, a refresh that returns nothing shows it, but an empty page 3
                        // keeps the rows from pages 1 and 2.
                        if(adatper.getData().size()==0){
                            linNoData.setVisibility(View.VISIBLE);
                        }else {
                            linNoData.setVisibility(View.GONE);
                        }
                        adatper.notifyDataSetChanged();

                    }

                }else if(superBean.code == 99){
                    showToast(superBean.msg);
                    intoLoginActivity();

                }else {
                    // Other codes add nothing, but a refresh has cleared the list above.
                    adatper.notifyDataSetChanged();
                }
                break;

            case TWO:
                SuperBean deleteBean= (SuperBean) o;
                if (deleteBean.code == 1) {
                    // delPosi is an int, so List.remove(int) removes by index, not by matching an
                    // element.
                    adatper.getData().remove(delPosi);
                    if (adatper.getData().size()>0) {
                        linNoData.setVisibility(View.GONE);
                    }else {
                        linNoData.setVisibility(View.VISIBLE);
                    }

                   adatper.notifyDataSetChanged();
                  }else if(deleteBean.code == 99){
                    showToast(deleteBean.msg);
                    intoLoginActivity();

                }
                break ;
        }
    }
    int delPosi;

    @Override
    public void onError(RequestConfig requestConfig, ApiConfig apiConfig, String msg, Message message) {
        // Every failure shows the same timeout toast, whatever msg says.
        showToast(netWorkTimeout);
        // A failed list request ends its refresh or load-more animation, and a failed page is
        // asked for again. Delete replies (TWO) carry no message.
        if (apiConfig == ApiConfig.ONE) {
            if (message.arg1 == LoadTypeConfig.REFRESH) {
                refreshLayout.finishRefresh();
            } else if (message.arg1 == LoadTypeConfig.MORE) {
                refreshLayout.finishLoadMore();
                // Undoes the increment made in dataType; for example, if page 3 fails, pageNum
                // drops back to 2, so the next load-more requests 3 again.
                pageNum--;
            }
        }
    }

    /**
     * Handles refresh and load-more requests; pageNum is changed before initMap so the map carries
     * the new page, for example 1 on refresh or n+1 on load-more.
     */
    @Override
    public void dataType(int type) {
        if (type == LoadTypeConfig.REFRESH) {
            pageNum=1;
            Map<String,Object> map=initMap();
            message.arg1=LoadTypeConfig.REFRESH;
            presenter.universalNode(RequestConfig.POST_DATA, ApiConfig.ONE,message, this.type, "Users/seeHistory", map);
        } else if (type == LoadTypeConfig.MORE) {
            pageNum++;
            Map<String,Object> map=initMap();
            message.arg1=LoadTypeConfig.MORE;
            presenter.universalNode(RequestConfig.POST_DATA, ApiConfig.ONE,message, this.type, "Users/seeHistory", map);
        }
    }

    @Override
    public int createLayout() {
        return R.layout.fragment_qiugou;
    }



}
