/*
 * Shows the user's orders in six tabs. Each tab holds an OrderChildFragment created with a status
 * value from -1 to 4. The activity sends no requests itself, so onSuccess does nothing and onError
 * only shows the generic network toast.
 */
package com.ralbevio.www.activity;

import android.os.Message;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.ralbevio.www.R;
import com.ralbevio.www.adapter.TabVpAdapter;
import com.ralbevio.www.fragment.OrderChildFragment;
import com.ralbevio.www.frame.base.BaseNetActivity;
import com.ralbevio.www.frame.config.ApiConfig;
import com.ralbevio.www.frame.config.RequestConfig;
import com.ralbevio.www.frame.imp.CommonModuleImp;
import com.ralbevio.www.frame.imp.CommonPresenterImp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MyOrderActivity extends BaseNetActivity<CommonPresenterImp, CommonModuleImp> {
    @BindView(R.id.img_return)
    ImageView imgReturn;
    @BindView(R.id.tv_toolbar)
    TextView tvToolbar;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_page)
    ViewPager viewPage;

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
        return R.layout.activity_my_order;
    }

    /**
     * Left empty because this activity starts no requests; the child fragments fetch their own
     * lists.
     */
    @Override
    public void onSuccess(RequestConfig requestConfig, ApiConfig apiConfig, Object response, Message msg) {

    }

    @Override
    public void onError(RequestConfig requestConfig, ApiConfig apiConfig, String error, Message msg) {
        showToast(netWorkError);
    }

    @Override
    public void initView() {
        tvToolbar.setText("我的订单");
        imgReturn.setOnClickListener(v -> finish());
        List<OrderChildFragment> orderChildFragments = new ArrayList<>();
        List<String> strings = new ArrayList<>();
        // Titles and fragments are index-aligned: tab i shows fragment i. So "全部订单" uses -1, and
        // the next five titles use 0 through 4, for example "待接单" pairs with getInstance(1).
        Collections.addAll(strings, "全部订单", "待支付", "待接单", "进行中", "待评价", "已完成");
        Collections.addAll(orderChildFragments, OrderChildFragment.getInstance(-1),
                OrderChildFragment.getInstance(0), OrderChildFragment.getInstance(1),
                OrderChildFragment.getInstance(2),OrderChildFragment.getInstance(3) , OrderChildFragment.getInstance(4));
        // Linked before the adapter exists; TabLayout listens for the ViewPager's adapter change
        // and builds its tabs when setAdapter runs.
        tabLayout.setupWithViewPager(viewPage);
        TabVpAdapter adapter = new TabVpAdapter(getSupportFragmentManager(), orderChildFragments, strings);
        viewPage.setAdapter(adapter);
    }
}
