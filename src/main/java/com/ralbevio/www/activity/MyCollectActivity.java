/*
 * Shows a screen with two tabs of collected items and a clear action, and posts a delete request
 * for whichever tab is showing. initView wires a BussTabAdapter to the ViewPager and makes tvEmpty
 * open the confirm popup built by inEmptyPop. Confirming clears the visible fragment through
 * onEmptyData, then posts "Saplings/delCollect" tagged ApiConfig.ONE. The reply comes back through
 * onSuccess, which shows the server message and sends the user to login on code 99. Any network
 * error shows the same generic toast.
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
import com.ralbevio.www.fragment.MyCollectChushouFragment;
import com.ralbevio.www.fragment.MyCollectQiugouFragment;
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

public class MyCollectActivity extends BaseNetActivity<CommonPresenterImp, CommonModuleImp> {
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
     * Kept as fields so the confirm handler can call onEmptyData on the fragment matching the
     * current page.
     */
    private MyCollectChushouFragment myCollectChushouFragment;
    private MyCollectQiugouFragment myCollectQiugouFragment;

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
    public void onSuccess(RequestConfig requestConfig, ApiConfig apiConfig, Object response, Message msg) {
        // Only ONE is handled, which is the delete request sent from inEmptyPop.
        switch (apiConfig) {
            case ONE:
                SuperBean superBean = (SuperBean) response;
                showToast(superBean.msg);
                // Code 99 leads to the login screen; any other code only produces the toast above.
                if (superBean.code == 99) {
                    intoLoginActivity();
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onError(RequestConfig requestConfig, ApiConfig apiConfig, String error, Message msg) {
        showToast(netWorkError);
    }

    @Override
    public void initView() {
        tvToolbar.setText("我的收藏");
        // tvEmpty acts as this screen's clear button, so it must be visible.
        tvEmpty.setVisibility(View.VISIBLE);
        imgReturn.setOnClickListener(v -> finish());
        String[] strings = {"求购", "出售"};
        myCollectQiugouFragment = new MyCollectQiugouFragment();
        myCollectChushouFragment = new MyCollectChushouFragment();
        // Titles and fragments are index-aligned: page 0 is the Qiugou fragment. The confirm
        // handler depends on this when it maps page 0 to stype 0.
        BaseNetFragment fragments[] = {myCollectQiugouFragment, myCollectChushouFragment};
        BussTabAdapter adapter = new BussTabAdapter(getSupportFragmentManager(), strings, fragments);
        viewPage.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPage);
        tvEmpty.setOnClickListener(v -> {
            inEmptyPop("您要清空数据吗？");
        });
    }

    /**
     * Builds and shows a confirm popup holding messageData. Confirm clears the visible page on
     * screen before the server answers, and the reply only produces a toast.
     */
    private void inEmptyPop(String messageData) {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_pop_hint, null);
        PopupWindow window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView tvMessage = view.findViewById(R.id.tv_message);
        TextView tvConfirm = view.findViewById(R.id.tv_confirm);
        TextView tvCancle = view.findViewById(R.id.tv_next);
        tvMessage.setText(messageData);
        tvConfirm.setOnClickListener(v -> {
            window.dismiss();

            int stype;
            // Page 0 gives stype 0 and any other page gives stype 1. For example, on the second
            // tab getCurrentItem() is 1, so the Chushou fragment is cleared and stype 1 is sent.
            if (viewPage.getCurrentItem() == 0) {
                stype = 0;
                myCollectQiugouFragment.onEmptyData();
            } else {
                stype = 1;
                myCollectChushouFragment.onEmptyData();
            }

            // The anonymous BaseBean supplies the fields through getMap, and the result of toMap
            // is what gets posted. type is fixed at 1, and only stype varies with the tab.
            Map<String, Object> map = new BaseBean() {
                @Override
                protected Map<String, Object> getMap() {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("uid", UserBean.getUserBean(MyCollectActivity.this).getId());
                    map.put("token", UserBean.getUserBean(MyCollectActivity.this).getToken());
                    map.put("type", 1);
                    map.put("stype", stype);
                    return map;
                }
            }.toMap();

            // The TypeToken tells the parser to build a SuperBean, which the ONE branch of
            // onSuccess casts back.
            Type type = new TypeToken<SuperBean>() {
            }.getType();

            // ApiConfig.ONE tags the request so its reply reaches the ONE case in onSuccess.
            presenter.universalNode(RequestConfig.POST_DATA, ApiConfig.ONE, type, "Saplings/delCollect", map);
        });

        tvCancle.setOnClickListener(v -> {
            window.dismiss();
        });

        // A background combined with outside-touchable lets a tap outside the popup dismiss it.
        window.setBackgroundDrawable(new ColorDrawable());
        window.setOutsideTouchable(true);
        window.setFocusable(true);
        // Dims the activity while the popup is up; the dismiss listener below restores full
        // opacity on every close path.
        setAlpha(0.8f);
        window.showAtLocation(tvEmpty, Gravity.CENTER, 0, 0);
        window.setOnDismissListener(() -> {
            setAlpha(1f);
        });
    }

    /**
     * Changes the alpha of the whole activity window. The attributes must be set back on the
     * window for the change to apply.
     */
    public void setAlpha(float alpha) {
        WindowManager.LayoutParams wl = getWindow().getAttributes();
        wl.alpha = alpha;
        this.getWindow().setAttributes(wl);
    }
}
