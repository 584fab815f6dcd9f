/*
 * Hosts the order screen: a tab bar tied to a ViewPager of six OrderChildFragment pages, each
 * fixed to one status value, plus a title bar with a search entry and a city label. initView
 * builds the pages and titles as parallel lists and hands both to TabVpAdapter through the child
 * fragment manager. Taps on the search area open SeekGoodsActivity. onResume refreshes the city
 * text. No request is sent from this class, so the network callbacks only toast errors.
 */
package com.ralbevio.www.fragment;

import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.ralbevio.www.R;
import com.ralbevio.www.activity.SeekGoodsActivity;
import com.ralbevio.www.adapter.TabVpAdapter;
import com.ralbevio.www.frame.base.BaseNetFragment;
import com.ralbevio.www.frame.config.ApiConfig;
import com.ralbevio.www.frame.config.RequestConfig;
import com.ralbevio.www.frame.imp.CommonModuleImp;
import com.ralbevio.www.frame.imp.CommonPresenterImp;
import com.ralbevio.www.frame.view.TitleBarView;

import java.util.ArrayList;
import java.util.Collections;

public class OrderFragment extends BaseNetFragment<CommonPresenterImp, CommonModuleImp> {
    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    @BindView(R.id.tab_layout)
    TabLayout tabDindan;
    @BindView(R.id.view_page)
    ViewPager vpDindan;
    private TextView tvSearchContent, tvCity;
    private RelativeLayout rlEditText;
    private ImageView imgHomeGpsIcon;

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
        return R.layout.fragment_order;
    }

    @Override
    public void initView() {
        ArrayList<OrderChildFragment> fragmentList = new ArrayList<>();
        ArrayList<String> vpTitleList = new ArrayList<>();
        // Titles and pages are paired by index: the first title goes with status -1, then 0
        // through 4 in order. Adding a tab needs an entry in both arrays at the same position.
        String[] strings = {"全部订单", "待支付", "待接单", "进行中", "待评价", "已完成"};
        Collections.addAll(vpTitleList, strings);
        OrderChildFragment[] orderChildFragments = {OrderChildFragment.getInstance(-1),
                OrderChildFragment.getInstance(0), OrderChildFragment.getInstance(1),
                OrderChildFragment.getInstance(2), OrderChildFragment.getInstance(3),
                OrderChildFragment.getInstance(4)};
        Collections.addAll(fragmentList, orderChildFragments);
        // TabLayout follows the pager's adapter, including one set after this call, so the tabs
        // take their labels from the adapter below.
        tabDindan.setupWithViewPager(vpDindan);
        // The child manager is used because these pages are nested inside this fragment rather
        // than the activity.
        TabVpAdapter tabVpAdapter = new TabVpAdapter(getChildFragmentManager(), fragmentList, vpTitleList);
        vpDindan.setAdapter(tabVpAdapter);

        // The search and city views live inside the title bar's own view, so they are looked up
        // there rather than through bound fields.
        View iView = titleBar.getiView();
        tvSearchContent = iView.findViewById(R.id.tv_search_content);
        imgHomeGpsIcon = iView.findViewById(R.id.img_home_gps_icon);
        rlEditText = iView.findViewById(R.id.rl_editText);
        tvCity = iView.findViewById(R.id.tv_dizhi);
        // Both the search box area and its text open the same search screen.
        rlEditText.setOnClickListener(homeSeekListener);
        tvSearchContent.setOnClickListener(homeSeekListener);
    }

    /**
     * Empty because no request is made from this class.
     */
    @Override
    public void onSuccess(RequestConfig requestConfig, ApiConfig apiConfig, Object data, Message message) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Updates only when a city is known, so otherwise the label keeps its previous text.
        if (getCityLocation() != null) {
            tvCity.setText(getCityLocation());
        }
    }

    View.OnClickListener homeSeekListener = view -> {
        openActivity(SeekGoodsActivity.class);
    };

    @Override
    public void onError(RequestConfig requestConfig, ApiConfig apiConfig, String error, Message message) {
        showToast(netWorkTimeout);
    }

}
