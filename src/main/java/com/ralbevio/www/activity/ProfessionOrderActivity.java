/*
 * Shows the orders screen: a back button and three tabs titled all orders, in progress and
 * completed. Each tab holds a ProfessionOrderChildFragment built with its own status argument. The
 * activity sends no requests itself, and onError only shows the shared network-error text.
 */
package com.ralbevio.www.activity;

import android.os.Message;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.ralbevio.www.R;
import com.ralbevio.www.adapter.TabVpAdapter;
import com.ralbevio.www.fragment.ProfessionOrderChildFragment;
import com.ralbevio.www.frame.base.BaseNetActivity;
import com.ralbevio.www.frame.config.ApiConfig;
import com.ralbevio.www.frame.config.RequestConfig;
import com.ralbevio.www.frame.imp.CommonModuleImp;
import com.ralbevio.www.frame.imp.CommonPresenterImp;

import java.util.ArrayList;
import java.util.Collections;

public class ProfessionOrderActivity extends BaseNetActivity<CommonPresenterImp, CommonModuleImp> {
    @BindView(R.id.img_return)
    ImageView imgReturn;
    @BindView(R.id.tv_toolbar)
    TextView tvToolbar;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_page)
    ViewPager viewPager;

    @Override
    public int createLayout() {
        return R.layout.activity_profession_order;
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
        tvToolbar.setText("订单");

        imgReturn.setOnClickListener(v -> finish());

        ArrayList<Fragment> fragments = new ArrayList<>();
        ArrayList<String> titles = new ArrayList<>();
        // Titles and fragments must stay in the same order because the adapter receives the two
        // lists side by side; index 0 pairs "全部订单" with the fragment given -1.
        Collections.addAll(titles, "全部订单", "进行中", "已完成");
        Collections.addAll(fragments, ProfessionOrderChildFragment.getInstance(-1),
                ProfessionOrderChildFragment.getInstance(2),
                ProfessionOrderChildFragment.getInstance(3)
        );
        // The tab layout is linked to the pager before the pager gets its adapter, and the tabs
        // are filled once the adapter is set.
        tabLayout.setupWithViewPager(viewPager);
        TabVpAdapter adapter = new TabVpAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
    }

    @Override
    public void onSuccess(RequestConfig requestConfig, ApiConfig apiConfig, Object datas, Message message) {

    }

    @Override
    public void onError(RequestConfig requestConfig, ApiConfig apiConfig, String s, Message message) {
        showToast(netWorkError);
    }
}
