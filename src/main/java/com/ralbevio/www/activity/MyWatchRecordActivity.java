/*
 * Shows a two-tab browsing-history screen and lets the user clear the visible tab's records
 * through a confirm popup. initView builds both fragments, hands them to a BussTabAdapter on the
 * ViewPager and links the TabLayout to it. Tapping tvEmpty opens the popup. Confirming calls
 * onEmptyData on the current tab's fragment, then posts uid, token, type and stype to
 * saplings/delSeeHis through the presenter, whose answer comes back in onSuccess or onError. The
 * fragment fields are shared between initView and the popup handler, so initView must run before
 * any popup is shown.
 */
package com.ralbevio.www.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.reflect.TypeToken;
import com.ralbevio.www.R;
import com.ralbevio.www.adapter.BussTabAdapter;
import com.ralbevio.www.bean.SuperBean;
import com.ralbevio.www.bean.UserBean;
import com.ralbevio.www.fragment.MyWatchChushouFragment;
import com.ralbevio.www.fragment.MyWatchQiugouFragment;
import com.ralbevio.www.frame.base.BaseNetActivity;
import com.ralbevio.www.frame.base.BaseNetFragment;
import com.ralbevio.www.frame.config.ApiConfig;
import com.ralbevio.www.frame.config.RequestConfig;
import com.ralbevio.www.frame.imp.CommonModuleImp;
import com.ralbevio.www.frame.imp.CommonPresenterImp;
import com.ralbevio.www.utils.BaseBean;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class MyWatchRecordActivity extends BaseNetActivity<CommonPresenterImp, CommonModuleImp> {


    @BindView(R.id.img_return)
    ImageView imgReturn;
    @BindView(R.id.tv_toolbar)
    TextView tvToolbar;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_page)
    ViewPager viewPage;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;


    /**
     * Kept as fields so the popup's confirm handler reaches the same instances the adapter shows;
     * the confirm handler maps current item 0 to the first of these, so this one must stay at
     * index 0 of the fragment array.
     */
    private MyWatchQiugouFragment myWatchQiugouFragment;
    private MyWatchChushouFragment myWatchChushouFragment;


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
        return R.layout.activity_my_collect;
    }

    @Override
    public void initView() {
        tvToolbar.setText("浏览记录");
        tvEmpty.setVisibility(View.VISIBLE);
        imgReturn.setOnClickListener(v -> finish());

        // Titles and fragments are matched by position, so both arrays must keep the same order
        // and length.
        String[] titles = {"求购", "出售"};

        myWatchQiugouFragment = new MyWatchQiugouFragment();
        myWatchChushouFragment = new MyWatchChushouFragment();

        BaseNetFragment[] baseNetFragment = {myWatchQiugouFragment, myWatchChushouFragment};

        BussTabAdapter bussTabAdapter = new BussTabAdapter(getSupportFragmentManager(), titles, baseNetFragment);

        viewPage.setAdapter(bussTabAdapter);
        tabLayout.setupWithViewPager(viewPage);

        tvEmpty.setOnClickListener(v -> {
            inEmptyPop("您要清空数据吗？");
        });

    }

    /**
     * Builds a confirm/cancel popup around the given message; both buttons dismiss it, but only
     * confirm touches data and the server.
     */
    private void inEmptyPop(String content) {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_pop_hint, null);
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView tv_message = view.findViewById(R.id.tv_message);
        TextView tv_confirm = view.findViewById(R.id.tv_confirm);
        TextView tv_next = view.findViewById(R.id.tv_next);

        tv_message.setText(content);

        tv_confirm.setOnClickListener(v -> {
            popupWindow.dismiss();
            int stype;
            // The visible page picks both the fragment to clear and stype: page 0 gives stype 0,
            // and any other page gives 1. Clearing happens before the request is sent and does not
            // wait for its result.
            if (viewPage.getCurrentItem()==0){
                myWatchQiugouFragment.onEmptyData();
                stype=0;
            }else {
                myWatchChushouFragment.onEmptyData();
                stype=1;
            }

            // The anonymous BaseBean supplies the fields and toMap turns them into the request
            // map. getMap reads stype from the enclosing lambda, which works because it is
            // assigned exactly once on each branch and so is effectively final.
            Map<String, Object> map = new BaseBean() {

                @Override
                protected Map<String, Object> getMap() {
                    Map<String, Object> stringObjectMap = new HashMap<>();
                    stringObjectMap.put("uid", UserBean.getUserBean(MyWatchRecordActivity.this).getId());
                    stringObjectMap.put("token", UserBean.getUserBean(MyWatchRecordActivity.this).getToken());
                    stringObjectMap.put("type", 1);
                    stringObjectMap.put("stype", stype);

                    return stringObjectMap;
                }
            }.toMap();

            // The raw SuperBean type is enough here because onSuccess reads only code and msg.
            Type type = new TypeToken<SuperBean>() {
            }.getType();
            presenter.universalNode(RequestConfig.POST_DATA, ApiConfig.ONE, type, "saplings/delSeeHis", map);
        });
        tv_next.setOnClickListener(v -> {
            popupWindow.dismiss();
        });

        // With a background drawable and outside touch enabled, tapping outside closes the popup;
        // being focusable lets it take key input.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // Dim the window while the popup is shown
        setAlpha(0.8f);

        popupWindow.showAtLocation(tvEmpty, Gravity.CENTER, 0, 0);
        // Restore full opacity once the popup is dismissed
        popupWindow.setOnDismissListener(() -> setAlpha(1.0f));
    }

    /**
     * Sets the alpha of this activity's window.
     */
    public void setAlpha(float alpha) {
        // The altered alpha takes effect only once the attributes are handed back through
        // setAttributes.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = alpha;
        getWindow().setAttributes(layoutParams);

    }


    @Override
    public void onSuccess(RequestConfig requestConfig, ApiConfig apiConfig, Object o, Message message) {
        // Only ApiConfig.ONE, the delete request, is handled. The server message is toasted in
        // every case, and code 99 additionally sends the user to login.
        switch (apiConfig) {
            case ONE:
                SuperBean superBean = (SuperBean) o;
                showToast(superBean.msg);
                if (superBean.code == 99) {
                    intoLoginActivity();
                }
                break;
        }
    }

    @Override
    public void onError(RequestConfig requestConfig, ApiConfig apiConfig, String s, Message message) {
        // Any failed request shows the shared network-error text, whatever the api or error
        // string.
        showToast(netWorkError);
    }
}
