/*
 * Builds a two-page screen: a ViewPager holding ChushouFragment and QiugouFragment, tied to a
 * TabLayout, under a title bar whose search area opens SeekGoodsActivity. initView wires the
 * pager, the tabs and the title-bar views, and each onResume copies the current city into the
 * title bar. The fragment sends no requests of its own, so onSuccess handles no case. The static
 * setIndicator resizes the tab strip's children through reflection.
 */
package com.ralbevio.www.fragment;

import android.content.res.Resources;
import android.os.Message;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.ralbevio.www.R;
import com.ralbevio.www.activity.SeekGoodsActivity;
import com.ralbevio.www.adapter.BussTabAdapter;
import com.ralbevio.www.frame.base.BaseNetFragment;
import com.ralbevio.www.frame.config.ApiConfig;
import com.ralbevio.www.frame.config.RequestConfig;
import com.ralbevio.www.frame.imp.CommonModuleImp;
import com.ralbevio.www.frame.imp.CommonPresenterImp;
import com.ralbevio.www.frame.view.TitleBarView;

import java.lang.reflect.Field;

public class BussFrament extends BaseNetFragment<CommonPresenterImp, CommonModuleImp> {

    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    @BindView(R.id.view_page)
    ViewPager viewPage;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    /**
     * These are found inside the title bar's view, not the fragment layout, and stay null until
     * initView runs; onResume uses tvCity, so it must come after initView.
     */
    private TextView tvSearchContent;
    private ImageView imgHomeGpsIcon;
    private RelativeLayout rlEditText;
    private TextView tvCity;

    @Override
    public int createLayout() {
        return R.layout.fragment_buss_frament;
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
        // The two arrays are paired by index: tab 0, titled 出售大厅, shows ChushouFragment and tab 1
        // shows QiugouFragment, so the arrays must stay the same length. The child fragment
        // manager is used because the pages live inside this fragment.
        String titles[] = {"出售大厅","求购大厅"};
        BaseNetFragment[] fragments = {new ChushouFragment(),new QiugouFragment()};
        BussTabAdapter bussTabAdapter = new BussTabAdapter(getChildFragmentManager(),titles,fragments);
        viewPage.setAdapter(bussTabAdapter);

        // Called after setAdapter, so the tab layout can build one tab for each page of an adapter
        // that is already in place.
        tabLayout.setupWithViewPager(viewPage);

        View view = titleBar.getiView();
        tvSearchContent = view.findViewById(R.id.tv_search_content);
        imgHomeGpsIcon = view.findViewById(R.id.img_home_gps_icon);
        rlEditText =  view.findViewById(R.id.rl_editText);
        tvCity =  view.findViewById(R.id.tv_dizhi);

        // The box and its text share one listener, so a tap on either opens SeekGoodsActivity.
        rlEditText.setOnClickListener(homeSeekListener);
        tvSearchContent.setOnClickListener(homeSeekListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        String cityLocation = getCityLocation();
        // A null city leaves the previous text in place.
        if (cityLocation!=null) {
            tvCity.setText(getCityLocation());
        }
    }

    @Override
    public void onSuccess(RequestConfig methodType, ApiConfig apiConfig, Object o, Message message) {
        switch (apiConfig) {
        }
    }

    @Override
    public void onError(RequestConfig methodType, ApiConfig apiConfig, String msg, Message message) {
        // Every failure shows the same timeout text; msg is not shown.
        showToast(netWorkTimeout);
    }

    View.OnClickListener homeSeekListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            openActivity(SeekGoodsActivity.class);
        }
    };

    /**
     * 通过反射取得 tab 指示器布局，按 dp 计算左右边距
     */
     public static void setIndicator (TabLayout tabLayout,
           int leftDip,int rightDip){
        // getDeclaredField searches only the runtime class and not its superclasses, so the lookup
        // works only when tabLayout is exactly the class that declares slidingTabIndicator.
        Class<?> tablayoutClass = tabLayout.getClass();
        Field tabStrip;
        try {
            tabStrip = tablayoutClass.getDeclaredField("slidingTabIndicator");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
            tabStrip = null;
        }
        tabStrip.setAccessible (true);
        try {
            LinearLayout llTab = (LinearLayout) tabStrip.get(tabLayout);
            // dp becomes px through the system display density, and the int cast drops the
            // fraction: at density 2.75, leftDip 10 gives 27.5, which is stored as 27.
            int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
            int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());
            // Width 0 with weight 1 gives each tab an equal share of the row, and the margins come
            // out of each share; all tabs share this one params object.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                    LinearLayout.LayoutParams.MATCH_PARENT, 1.0F );
            params.leftMargin = left;
            params.rightMargin = right ;
            for (int i = 0; i < llTab.getChildCount(); i++) {
                llTab.getChildAt(i).setLayoutParams(params);
            }
            llTab.invalidate();
            tabLayout.invalidate();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
