/*
 * Shows the home screen: a title bar with a search box and a city label, over a RecyclerView of
 * home sections loaded from the server. initView wires the title bar, initData builds the adapter
 * over the shared list, onActivityCreated posts uid and token to "Index/index" under
 * ApiConfig.ONE, and onSuccess turns that reply into rows. initListener registers on
 * homeDataAdapter, so it needs the adapter that initData creates. One icon action posts to
 * "Clerks/is_clerk" under ApiConfig.TWO, and its reply picks between a status popup and one of two
 * activities. Two other icon actions go on only while location services are on and otherwise open
 * the system location settings.
 */
package com.ralbevio.www.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.ralbevio.www.OverAppLocation;
import com.ralbevio.www.R;
import com.ralbevio.www.activity.CompanyActivity;
import com.ralbevio.www.activity.CreateDaiKanActivity;
import com.ralbevio.www.activity.ProfessionActivity;
import com.ralbevio.www.activity.ReleaseDaikanActivity;
import com.ralbevio.www.activity.ReplaceLookHouseActivity;
import com.ralbevio.www.activity.RequestProfessionActivity;
import com.ralbevio.www.activity.SeekGoodsActivity;
import com.ralbevio.www.adapter.HomeDataAdapter;
import com.ralbevio.www.bean.HomeBean;
import com.ralbevio.www.bean.HomeIconBean;
import com.ralbevio.www.bean.IsClerkBean;
import com.ralbevio.www.bean.SuperBean;
import com.ralbevio.www.bean.UserBean;
import com.ralbevio.www.frame.base.BaseNetFragment;
import com.ralbevio.www.frame.config.ApiConfig;
import com.ralbevio.www.frame.config.RequestConfig;
import com.ralbevio.www.frame.imp.CommonModuleImp;
import com.ralbevio.www.frame.imp.CommonPresenterImp;
import com.ralbevio.www.frame.utils.GlideUtils;
import com.ralbevio.www.frame.view.TitleBarView;
import com.ralbevio.www.gps.GpsUtils;
import com.ralbevio.www.utils.BaseBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The presenter and module made in createPresenter and createModule carry every request sent from
 * here, and their replies come back through onSuccess or onError.
 */
public class HomeFragment extends BaseNetFragment<CommonPresenterImp, CommonModuleImp> {

    @BindView(R.id.recy_data)
    RecyclerView recyData;
    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    private TextView tvSearchContent;
    private ImageView imgHomeGpsIcon;
    private RelativeLayout rlEditText;
    private LinearLayout llCity;
    private HomeDataAdapter homeDataAdapter;
    /**
     * Raw list whose elements are whole section lists, one per row. Example: slide show and icons
     * present gives two elements, each a list.
     */
    private List list;
    private TextView tvCity;

    /**
     * 首页头部搜索事件
     */
    View.OnClickListener homeSeekListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            openActivity(SeekGoodsActivity.class);
        }
    };
    /**
     * 首页头部选择仙城事件
     */
    View.OnClickListener homeCityListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };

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
        // The search box, GPS icon and city views sit inside the title bar's own view, so they are
        // looked up there and not in the fragment layout.
        View toolbar = titleBar.getiView();
        //toolbar 搜索框/gps/仙城选择
        tvSearchContent = toolbar.findViewById(R.id.tv_search_content);
        imgHomeGpsIcon = toolbar.findViewById(R.id.img_home_gps_icon);
        rlEditText = toolbar.findViewById(R.id.rl_editText);
        tvCity = toolbar.findViewById(R.id.tv_dizhi);
        llCity = toolbar.findViewById(R.id.ll_city);
        // The container and its text share one listener, so a tap on either opens
        // SeekGoodsActivity.
        rlEditText.setOnClickListener(homeSeekListener);
        tvSearchContent.setOnClickListener(homeSeekListener);
        llCity.setOnClickListener(homeCityListener);

    }

    @Override
    public void initData() {
        super.initData();
        //内容recyclerView
        if (list == null) {
            list = new ArrayList();
        }
        // The adapter holds this list instance. onSuccess clears and refills it and then calls
        // notifyDataSetChanged, so assigning a new list to the field would leave the adapter
        // showing the old one.
        homeDataAdapter = new HomeDataAdapter(getContext(), list);
        recyData.setLayoutManager(new LinearLayoutManager(getContext()));
        recyData.setAdapter(homeDataAdapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The body comes from an anonymous BaseBean whose getMap supplies uid and token from the
        // stored UserBean; toMap turns that into the map that is sent.
        Map<String, Object> map = new BaseBean() {
            @Override
            protected Map<String, Object> getMap() { 
                Map<String, Object> map=new HashMap<>();
                map.put("uid",UserBean.getUserBean(getActivity()).getId());
                map.put("token",UserBean.getUserBean(getActivity()).getToken());
                return map;
            }
        }.toMap();
        // The TypeToken keeps the generic type SuperBean<HomeBean> for parsing, and case ONE in
        // onSuccess casts the reply back to that type.
        Type type = new TypeToken<SuperBean<HomeBean>>() {
        }.getType();
        // ApiConfig.ONE tags this request so that its reply is handled by case ONE in onSuccess.
        presenter.universalNode(RequestConfig.POST_DATA, ApiConfig.ONE, type, "Index/index", map);
    }


    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so the label follows the latest value of getCityLocation; on
        // null the previous text stays.
        if(getCityLocation()!= null){
            tvCity.setText(getCityLocation());
        }
    }

    @Override
    public void onSuccess(RequestConfig requestConfig, ApiConfig apiConfig, Object o, Message message) {
        switch (apiConfig) {
            case ONE:
                final SuperBean<HomeBean> bean = (SuperBean<HomeBean>) o;
                // Code 1 fills the rows, code 99 opens the login screen, and any other code shows
                // the server's message.
                if (bean.code == 1) {
                    HomeBean data = bean.data;
                    // The rows of an earlier reply go first, as the list outlives the view. A
                    // section becomes one row only when it is non-null and non-empty, and rows
                    // keep the order slide show, icons, plants, topics, classifies. Example: if
                    // only icons and topics come back, the list gets two rows.
                    list.clear();
                    if (data.getSlideShow() != null && data.getSlideShow().size() > 0) {    //轮播图
                        list.add(data.getSlideShow());
                    }
                    if (data.getIcon() != null && data.getIcon().size() > 0) {    //图标数据
                        list.add(data.getIcon());
                    }
                    if (data.getPlant() != null && data.getPlant().size() > 0) {    //可能喜欢
                        list.add(data.getPlant());
                    }
                    if (data.getRec_topic() != null && data.getRec_topic().size() > 0) {    //专题
                        list.add(data.getRec_topic());
                    }
                    if (data.getRec_classify() != null && data.getRec_classify().size() > 0) {    //分类
                        list.add(data.getRec_classify());
                    }
                    homeDataAdapter.notifyDataSetChanged();

                } else if (bean.code == 99) {
                    intoLoginActivity();
                } else {
                    showToast(bean.msg);
                }
                break;
            case TWO:
                final SuperBean<IsClerkBean> clerkBean = (SuperBean<IsClerkBean>) o;
                // For code 1, status 0 or 2 opens the status popup, status 1 saves the clerk data
                // and opens ReplaceLookHouseActivity, and any other status opens
                // ReleaseDaikanActivity with the reply's msg. Example: code 1 with status 3 ends
                // in ReleaseDaikanActivity.
                if (clerkBean.code == 1) {
                    if (clerkBean.data.getStatus() == 0 || clerkBean.data.getStatus() == 2) {
                        initCheckPopup(clerkBean.data.getStatus());
                    } else if (clerkBean.data.getStatus() == 1) {
                        IsClerkBean data = clerkBean.data;
                        IsClerkBean.saveClerkBean(getActivity(), data);
                        openActivity(ReplaceLookHouseActivity.class);
                    } else {
                        Intent intent = new Intent(getContext(), ReleaseDaikanActivity.class);
                        intent.putExtra("msg", clerkBean.data.getMsg());
                        startActivity(intent);
                    }

                } else if (clerkBean.code == 2) {
                    Intent intent = new Intent(getContext(), ReleaseDaikanActivity.class);
                    intent.putExtra("msg", clerkBean.data.getMsg());
                    startActivity(intent);
                } else if (clerkBean.code == 99) {
                    showToast(clerkBean.msg);
                    intoLoginActivity();
                } else {
                    showToast(clerkBean.msg);
                }
                break;
            default:
                break;

        }
    }

    /**
     * Opens a full-screen popup over recyData. Only status 0 and 2 change its texts and image; the
     * caller passes only those two values.
     */
    private void initCheckPopup(int status) {
        final View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_check_succeed, null);

        final PopupWindow window = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        ImageView imgReturn = view.findViewById(R.id.img_return);
        TextView tvToolbar = view.findViewById(R.id.tv_toolbar);
        ImageView imgCheck = view.findViewById(R.id.img_check);
        TextView tvTishi = view.findViewById(R.id.tv_tishi);
        TextView tvStartCheck = view.findViewById(R.id.tv_startCheck);


        // The popup is made focusable before showAtLocation, because PopupWindow applies a focus
        // change only when it is next shown or updated.
        window.setFocusable(true);
        window.showAtLocation(recyData, Gravity.CENTER, 0, 0);

        // The start button opens RequestProfessionActivity and closes the popup; the return icon
        // only closes it.
        tvStartCheck.setOnClickListener(v -> {
            openActivity(RequestProfessionActivity.class);
            window.dismiss();
        });
        imgReturn.setOnClickListener(v -> {
            window.dismiss();
        });

        // Status 0 hides the start button, and status 2 shows it so that the user can apply again.
        if (status == 0) {
            tvStartCheck.setVisibility(View.GONE);
            tvToolbar.setText("审核中");
            tvTishi.setText("审核中，请耐心等待");
            GlideUtils.loadImg(getActivity(), R.mipmap.shenhezhong, imgCheck);
        } else if (status == 2) {
            tvStartCheck.setVisibility(View.VISIBLE);
            tvToolbar.setText("审核失败");
            tvTishi.setText("审核失败，请重新认证");
            GlideUtils.loadImg(getActivity(), R.mipmap.shenheshibai, imgCheck);

        }


    }

    @Override
    public void initListener() {
        super.initListener();
        homeDataAdapter.setOnIcomClickListener(new HomeDataAdapter.onIcomClickListener() {
            @Override
            public void onReplaceClick(HomeIconBean bean) {
                //判断是否是业务员  是：代带看  不是：请求业务员
                Map<String, Object> map = new BaseBean() {
                    @Override
                    protected Map<String, Object> getMap() {
                        Map<String,Object> map=new HashMap<>();
                        map.put("uid",UserBean.getUserBean(getActivity()).getId());
                        map.put("token", UserBean.getUserBean(getActivity()).getToken());
                        return map;
                    }
                }.toMap();
                Type type = new TypeToken<SuperBean<IsClerkBean>>() {
                }.getType();
                presenter.universalNode(RequestConfig.POST_DATA, ApiConfig.TWO, type, "Clerks/is_clerk", map);
            }

            @Override
            public void onPrefessionClick(HomeIconBean bean) {
                //专业人员
                if(GpsUtils.isOPen(OverAppLocation.context)) {
                    openActivity(ProfessionActivity.class);
                }else{
                    Intent gpsIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    gpsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getActivity().startActivity(gpsIntent);
                }
            }

            @Override
            public void onCompanyClick(HomeIconBean bean) {
                //公司简介
                Intent intent = new Intent(getContext(), CompanyActivity.class);
                // CompanyActivity is started with the extra keyName set to "companyProfile".
                intent.putExtra("keyName", "companyProfile");
                getContext().startActivity(intent);
            }

            @Override
            public void onCreateLookClick(HomeIconBean bean) {
                //立即带看
                if(GpsUtils.isOPen(OverAppLocation.context)) {
                    openActivity(CreateDaiKanActivity.class);
                }else{
                    Intent gpsIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    gpsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getActivity().startActivity(gpsIntent);
                }

            }
        });
    }

    @Override
    public void onError(RequestConfig requestConfig, ApiConfig apiConfig, String msg, Message message) {
        // Both ONE and TWO failures show the same netWorkTimeout toast, and msg is not shown.
        showToast(netWorkTimeout);
    }

    @Override
    public int createLayout() {
        return R.layout.fragment_home;
    }
}
