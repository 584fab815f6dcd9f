/*
 * Shows one order status's orders in a paged pull-to-refresh list, and lets the user delete an
 * order or pay for one. The status from the "orderStatus" argument goes into every list request.
 * setData loads page 1 on first data load, and dataType handles refresh and load-more. onSuccess
 * and onError route each reply by ApiConfig: ONE is the list, TWO is delete and THREE is pay. One
 * shared Message carries the load type in arg1, so a list reply knows whether to end a refresh,
 * end a load-more or replace the rows. Delete and pay store the tapped row in deletePosi and
 * payPosition, which their popups and replies read later.
 */
package com.ralbevio.www.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralbevio.www.R;
import com.ralbevio.www.activity.EvaluateActivity;
import com.ralbevio.www.activity.OrderDetailsActivity;
import com.ralbevio.www.activity.OrderDetailsPayActivity;
import com.ralbevio.www.adapter.OrderChildRvAdapter;
import com.ralbevio.www.bean.OrderBean;
import com.ralbevio.www.bean.SuperBean;
import com.ralbevio.www.bean.SupperListBean;
import com.ralbevio.www.bean.UserBean;
import com.ralbevio.www.bean.WxPayBean;
import com.ralbevio.www.frame.base.BaseNetFragment;
import com.ralbevio.www.frame.config.ApiConfig;
import com.ralbevio.www.frame.config.LoadTypeConfig;
import com.ralbevio.www.frame.config.RequestConfig;
import com.ralbevio.www.frame.imp.CommonModuleImp;
import com.ralbevio.www.frame.imp.CommonPresenterImp;
import com.ralbevio.www.frame.interfaces.DataListener;
import com.ralbevio.www.frame.utils.GlideUtils;
import com.ralbevio.www.utils.BaseBean;
import com.ralbevio.www.wxapi.WXPayUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderChildFragment extends BaseNetFragment<CommonPresenterImp, CommonModuleImp> implements DataListener {
    @BindView(R.id.lin_no_data)
    LinearLayout linNoData;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Page index sent as "page". It is reset to 1 on every full reload and incremented only on
     * load-more, and taken back when that load-more fails.
     */
    private int pageNum = 1;
    OrderChildRvAdapter adapter;
    /**
     * Adapter row picked for deletion. The confirm button reads it to build "oid", and the TWO
     * reply reads it again to remove that row.
     */
    int deletePosi;
    private String deleteOrderMessage = "您要删除此订单吗？";
    /**
     * Gson target types for replies: deleteOrderType is a bare SuperBean, and type nests
     * SupperListBean<OrderBean> inside SuperBean for the list.
     */
    private Type deleteOrderType, type;
    /**
     * Status sent as "status" in each list request. It stays 0 when the fragment has no arguments.
     */
    private int mStatus;
    /**
     * Created in initView, so setData and dataType must not run before it. Each list request
     * overwrites arg1 before sending.
     */
    private Message message;
    /**
     * 当前Fragment是否处于可见状态
     */
    private boolean isVisiblity;
    /**
     * 视图是否已创建
     */
    private boolean isCreateView;

    /**
     * Puts the status in the arguments rather than a field, because Android restores a fragment's
     * arguments when it re-creates the fragment.
     */
    public static OrderChildFragment getInstance(int orderStatus) {
        OrderChildFragment orderChildFragment = new OrderChildFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("orderStatus", orderStatus);
        orderChildFragment.setArguments(bundle);
        return orderChildFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment built without getInstance has no arguments, and mStatus then keeps 0.
        if (getArguments() != null) {
            mStatus = getArguments().getInt("orderStatus");
        }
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
    public int createLayout() {
        return R.layout.fragment_order_child;
    }

    @Override
    public void initView() {
        initRecyclerView(recyclerView, refreshLayout, this);
        adapter = new OrderChildRvAdapter(getContext());
        recyclerView.setAdapter(adapter);
        message = new Message();
        deleteOrderType = new TypeToken<SuperBean>() {}.getType();
        type = new TypeToken<SuperBean<SupperListBean<OrderBean>>>() {}.getType();
        // Set last, so a visibility hint that arrives before the views are bound never calls
        // refreshLayout while it is still null.
        isCreateView = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisiblity = isVisibleToUser;
        // The hint can arrive before or after the view exists. Checking both flags means only a
        // visible, built page starts an auto refresh.
        if (isVisibleToUser && isCreateView) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void initData() {
        super.initData();
        setData();
    }

    /**
     * A NORMAL load: onSuccess clears the rows, but there is no refresh or load-more animation to
     * end.
     */
    private void setData() {
        pageNum = 1;
        Map<String, Object> map = initMap();
        message.arg1 = LoadTypeConfig.NORMAL;
        presenter.universalNode(RequestConfig.POST_DATA, ApiConfig.ONE, message, type, "See_Order/orderList", map);
    }

    /**
     * 获取订单列表传的参数
     */
    public Map initMap() {
        return new BaseBean() {
            @Override
            protected Map<String, Object> getMap() {
                Map<String, Object> map = new HashMap<>();
                map.put("status", mStatus);
                map.put("page", pageNum);
                map.put("token", UserBean.getUserBean(getContext()).getToken());
                map.put("uid", UserBean.getUserBean(getContext()).getId());
                return map;
            }
        }.toMap();
    }

    @Override
    public void initListener() {
        super.initListener();
        adapter.setOnItemTextClickListener(new OrderChildRvAdapter.onItemTextClickListener() {
            @Override
            public void onRemoveItemClick(int position) {
                deletePosi = position;
                initpop(deleteOrderMessage);
            }

            @Override
            public void onGotoPaymentClick(int position) {
                // Stored before the popup opens, because the popup shows this row's price and
                // submit later sends its id as "oid".
                payPosition = position;
                initNoNewUserPop();

            }

            @Override
            public void onGotoEvaluateClick(int position) {
                Bundle bundle = new Bundle();
                // Each of the three activities gets the order id as a string under
                // "goods_details".
                bundle.putString("goods_details", adapter.getData().get(position).getId() + "");
                openActivity(EvaluateActivity.class, bundle);
            }
        });
        adapter.setOnItemClickListener(new OrderChildRvAdapter.onItemClickListener() {
            @Override
            public void onItemClickPay(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("goods_details", adapter.getData().get(position).getId() + "");
                openActivity(OrderDetailsPayActivity.class, bundle);
            }

            @Override
            public void onItemCLickOrderDetails(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("goods_details", adapter.getData().get(position).getId() + "");
                openActivity(OrderDetailsActivity.class, bundle);
            }
        });

    }

    /**
     * Confirmation popup for deletion. Confirm sends the TWO request for the row at deletePosi,
     * and the row leaves the list only when a code 1 reply arrives.
     */
    private void initpop(String content) {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_pop_hint, null);
        PopupWindow popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView tv_message = contentView.findViewById(R.id.tv_message);
        TextView tv_confirm = contentView.findViewById(R.id.tv_confirm);
        TextView tv_next = contentView.findViewById(R.id.tv_next);
        tv_message.setText(content);
        tv_confirm.setOnClickListener(v -> {
            popupWindow.dismiss();
            Map<String, Object> deleteMap = new BaseBean() {
                @Override
                protected Map<String, Object> getMap() {
                    Map<String, Object> map = new HashMap();
                    map.put("uid", UserBean.getUserBean(getActivity()).getId());
                    map.put("token", UserBean.getUserBean(getActivity()).getToken());
                    map.put("oid", adapter.getData().get(deletePosi).getId());
                    return map;
                }
            }.toMap();
            // This overload takes no Message, so onError for TWO cannot read a load type, and none
            // is needed.
            presenter.universalNode(RequestConfig.POST_DATA, ApiConfig.TWO, deleteOrderType, "See_Order/delOrder", deleteMap);
        });
        tv_next.setOnClickListener(v -> {
            popupWindow.dismiss();
        });
        // A background drawable, together with outside touchable, lets a tap outside the popup
        // dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // Dims the window to 0.8 while the popup is up. The dismiss listener set just after
        // showing puts it back to 1.0, whichever button or outside tap closes it.
        setAlpha(0.8f);
        popupWindow.showAtLocation(recyclerView, Gravity.CENTER, 0, 0);
        //菜单关闭回调
        popupWindow.setOnDismissListener(() -> setAlpha(1.0f));
    }

    //控制屏幕透明度
    public void setAlpha(float alpha) {
        // Changes the alpha of the whole activity window, so it needs the fragment to be attached
        // (getActivity non-null).
        WindowManager.LayoutParams attributes = getActivity().getWindow().getAttributes();
        attributes.alpha = alpha;
        getActivity().getWindow().setAttributes(attributes);
    }

    @Override
    public void onSuccess(RequestConfig requestConfig, ApiConfig apiConfig, Object data, Message message) {
        switch (apiConfig) {
            case ONE:
                // MORE keeps the existing rows so the new page is added after them. REFRESH and
                // NORMAL clear first, so page 1 replaces what was shown.
                if (message.arg1 == LoadTypeConfig.MORE) {
                    //关闭加载
                    refreshLayout.finishLoadMore();
                } else if (message.arg1 == LoadTypeConfig.REFRESH) {
                    //关闭刷新
                    refreshLayout.finishRefresh();
                    adapter.getData().clear();
                } else {
                    adapter.getData().clear();
                }
                SuperBean bean = (SuperBean) data;
                // Code 99 sends the user to login and code 1 is success. Other codes add
                // nothing and only redraw the list after the clearing above.
                if (bean.code == 99) {
                    showToast(bean.msg);
                    intoLoginActivity();
                } else if (bean.code == 1) {
                    // Data counts only if both wrapper levels are non-null and the inner list has
                    // at least one order.
                    if (bean.data != null && ((SupperListBean<OrderBean>) bean.data).data != null && ((SupperListBean<OrderBean>) bean.data).data.size() > 0) {
                        List<OrderBean> orderBeans = ((SupperListBean<OrderBean>) bean.data).data;
                        linNoData.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        adapter.initData(orderBeans);
                    } else {
                        // An empty page after rows already exist keeps the list visible. For
                        // example, load-more for page 3 returning nothing after two full pages
                        // leaves those rows. An empty first page shows the no-data view.
                        if (adapter.getData().size() > 0) {
                            linNoData.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                        } else {
                            linNoData.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.INVISIBLE);
                        }
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    adapter.notifyDataSetChanged();
                }
                break;
            case TWO:
                // The server message is toasted for every delete reply. Only code 1 removes the
                // row at deletePosi, and code 99 opens login.
                SuperBean deleteBean = (SuperBean) data;
                showToast(deleteBean.msg);
                if (deleteBean.code == 1) {
                    adapter.getData().remove(deletePosi);
                    adapter.notifyDataSetChanged();
                } else if (deleteBean.code == 99) {
                    intoLoginActivity();
                }
                break;
            case THREE:
                // On code 1 the reply's data, parsed through the type built at submit, is read as
                // a WxPayBean. Its fields go into the WeChat pay builder, with the timestamp
                // turned into a string.
                SuperBean payBean = (SuperBean) data;
                if (payBean.code == 1) {
                    WxPayBean wxPayBean = (WxPayBean) payBean.data;
                    new WXPayUtils.WXPayBuilder()
                            .setAppId(wxPayBean.getAppid())
                            .setPartnerId(wxPayBean.getPartnerid())
                            .setPrepayId(wxPayBean.getPrepayid())
                            .setPackageValue(wxPayBean.getPackageX())
                            .setNonceStr(wxPayBean.getNoncestr())
                            .setTimeStamp(wxPayBean.getTimestamp() + "")
                            .setSign(wxPayBean.getSign())
                            .build()
                            .toWXPayNotSign(getActivity());
                }
                break;
        }
    }

    /**
     * Row whose price the pay popup shows and whose id submit sends as "oid".
     */
    int payPosition;
    /**
     * -1 means nothing is selected, and submit refuses to send. Otherwise it holds weChat or
     * aliPay and is sent as "pay_type".
     */
    private int payType = -1;
    private int wallet = 0;
    private int weChat = 1;
    private int aliPay = 2;
    /**
     * Selecting one icon clears the other flag, so at most one method is marked at a time.
     */
    private boolean weChatIsCollect;
    private boolean aliPayIsCollect;

    /**
     * Bottom payment sheet showing the price of the row at payPosition. It has WeChat and Alipay
     * toggles and a submit button that sends the THREE request.
     */
    private void initNoNewUserPop() {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_pop_no_newuser_payment, null);
        PopupWindow popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ImageView img_close = contentView.findViewById(R.id.img_close);
        CircleImageView img_weChat = contentView.findViewById(R.id.img_weChat);
        CircleImageView img_aliPay = contentView.findViewById(R.id.img_aliPay);
        TextView tv_price = contentView.findViewById(R.id.tv_price);
        tv_price.setText(adapter.getData().get(payPosition).getAllMoney());
        TextView tv_submit = contentView.findViewById(R.id.tv_submit);
        img_close.setOnClickListener(v -> {
            popupWindow.dismiss();
        });
        // Tapping the marked icon again unmarks it and sets payType back to -1. For example, tap
        // WeChat gives payType 1, tap Alipay gives 2 and resets the WeChat icon, and tap Alipay
        // again gives -1.
        img_weChat.setOnClickListener(v -> {
            //微信支付被点击
            if (weChatIsCollect) {
                //改变微信支付被点击状态
                payType = -1;
                weChatIsCollect = false;
                GlideUtils.loadImg(getActivity(), R.mipmap.wechat, img_weChat);
            } else {
                //改变微信支付被点击状态
                weChatIsCollect = true;
                aliPayIsCollect = false;
                payType = weChat;
                GlideUtils.loadImg(getActivity(), R.mipmap.wechat_clic, img_weChat);
                GlideUtils.loadImg(getActivity(), R.mipmap.alipay, img_aliPay);
            }
        });
        img_aliPay.setOnClickListener(v -> {
            //支付宝支付被点击
            if (aliPayIsCollect) {
                //改变支付宝支付被点击状态
                payType = -1;
                aliPayIsCollect = false;
                GlideUtils.loadImg(getActivity(), R.mipmap.alipay, img_aliPay);
            } else {
                //改变支付宝支付被点击状态
                aliPayIsCollect = true;
                weChatIsCollect = false;
                payType = aliPay;
                GlideUtils.loadImg(getActivity(), R.mipmap.wechat, img_weChat);
                GlideUtils.loadImg(getActivity(), R.mipmap.alipay_clic, img_aliPay);

            }
        });
        tv_submit.setOnClickListener(v -> {
            if (payType == -1) {
                showToast("请选择支付方式");
                return;
            }
            // The sheet closes only once a method is chosen, so an empty choice leaves it open
            // with the toast.
            popupWindow.dismiss();

            Map<String, Object> payMap = new BaseBean() {
                @Override
                protected Map<String, Object> getMap() {
                    Map<String, Object> map = new HashMap<>();
                    map.put("uid", UserBean.getUserBean(getActivity()).getId());
                    map.put("token", UserBean.getUserBean(getActivity()).getToken());
                    map.put("oid", adapter.getData().get(payPosition).getId());
                    map.put("pay_type", payType);
                    return map;
                }
            }.toMap();
            // Tells the parser to read the pay reply's data as WxPayBean, which the THREE branch
            // of onSuccess casts to.
            Type wxPayType = new TypeToken<SuperBean<WxPayBean>>() {
            }.getType();
            presenter.universalNode(RequestConfig.POST_DATA, ApiConfig.THREE, wxPayType, "See_Order/toPayOrder", payMap);
        });
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        setAlpha(0.8f);
        popupWindow.setAnimationStyle(R.style.take_photo_anim);
        // Slides in from the bottom using the take_photo_anim style.
        popupWindow.showAtLocation(recyclerView, Gravity.BOTTOM, 0, 0);
        //菜单关闭回调
        popupWindow.setOnDismissListener(() -> setAlpha(1.0f));
    }

    @Override
    public void onError(RequestConfig requestConfig, ApiConfig apiConfig, String error, Message message) {
        showToast(netWorkTimeout);
        // A failed list request ends its refresh or load-more animation, and a failed page is
        // asked for again. Delete and pay replies carry no message.
        if (apiConfig == ApiConfig.ONE) {
            // A NORMAL load from setData matches neither branch and gets only the toast.
            if (message.arg1 == LoadTypeConfig.REFRESH) {
                refreshLayout.finishRefresh();
            } else if (message.arg1 == LoadTypeConfig.MORE) {
                refreshLayout.finishLoadMore();
                pageNum--;
            }
        }
    }

    @Override
    public void dataType(int loadType) {
        if (loadType == LoadTypeConfig.REFRESH) {
            pageNum = 1;
            Map<String, Object> map = initMap();
            message.arg1 = LoadTypeConfig.REFRESH;
            presenter.universalNode(RequestConfig.POST_DATA, ApiConfig.ONE, message, type, "See_Order/orderList", map);
        } else if (loadType == LoadTypeConfig.MORE) {
            pageNum++;
            Map<String, Object> map = initMap();
            message.arg1 = LoadTypeConfig.MORE;
            presenter.universalNode(RequestConfig.POST_DATA, ApiConfig.ONE, message, type, "See_Order/orderList", map);
        }
    }
}
