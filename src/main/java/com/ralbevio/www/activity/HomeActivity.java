/*
 * Runs the main screen: four radio buttons switch between four fragments in a frame layout, an add
 * button opens the type-selection screen, and a Baidu location client runs for the life of the
 * activity. initData posts the stored user's uid and token to "Saplings/allPcc" through the common
 * presenter. The reply comes back to onSuccess tagged ApiConfig.ONE, and its data list is cached
 * in shared preferences. A first back press shows a hint toast; a second press within two seconds
 * exits the app.
 */
package com.ralbevio.www.activity;

import android.os.Message;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.baidu.location.LocationClient;
import com.google.gson.reflect.TypeToken;
import com.ralbevio.www.R;
import com.ralbevio.www.bean.AllPccBean;
import com.ralbevio.www.bean.AreaInfo;
import com.ralbevio.www.bean.UserBean;
import com.ralbevio.www.fragment.BussFrament;
import com.ralbevio.www.fragment.HomeFragment;
import com.ralbevio.www.fragment.OrderFragment;
import com.ralbevio.www.fragment.SelfFragment;
import com.ralbevio.www.frame.animationter.config.AnimationterStyle;
import com.ralbevio.www.frame.animationter.note.ActivityAnimationter;
import com.ralbevio.www.frame.animationter.note.ViewAnimationter;
import com.ralbevio.www.frame.base.BaseFragment;
import com.ralbevio.www.frame.base.BaseNetActivity;
import com.ralbevio.www.frame.config.ApiConfig;
import com.ralbevio.www.frame.config.RequestConfig;
import com.ralbevio.www.frame.imp.CommonModuleImp;
import com.ralbevio.www.frame.imp.CommonPresenterImp;
import com.ralbevio.www.frame.utils.ActivityManagerlist;
import com.ralbevio.www.frame.utils.SharedPrefrenceUtils;
import com.ralbevio.www.utils.BaseBean;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

@ActivityAnimationter(out = R.anim.demo1, put = R.anim.demo)
public class HomeActivity extends BaseNetActivity<CommonPresenterImp, CommonModuleImp> {
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.fl)
    FrameLayout fl;
    @BindView(R.id.rb_home)
    RadioButton rbHome;
    @BindView(R.id.rb_buss)
    RadioButton rbBuss;
    @BindView(R.id.rb_order)
    RadioButton rbOrder;
    @BindView(R.id.rb_self)
    RadioButton rbSelf;
    @BindView(R.id.img_btn_add)
    @ViewAnimationter(AnimationterStyle.CLICK)
    ImageView imgBtnAdd;

    /**
     * Time in milliseconds of the last back press that showed the hint; it is 0 until the first
     * press.
     */
    private long mExitTime;
    private LocationClient mLocationClient;

    @Override
    public CommonPresenterImp createPresenter() {
        return new CommonPresenterImp();
    }

    @Override
    public CommonModuleImp createModule() {
        return new CommonModuleImp();
    }

    @Override
    public void onSuccess(RequestConfig requestConfig, ApiConfig apiConfig, Object o, Message message) {
        // Only the ApiConfig.ONE reply is handled; other tags are ignored.
        switch (apiConfig) {
            case ONE:

                // The cast relies on initData having requested this tag with a TypeToken of
                // AllPccBean<AreaInfo>. The list is stored under a fixed key, so any reader must
                // use the same key.
                SharedPrefrenceUtils.putSerializableList(HomeActivity.this, "asdfe151g32d1fg3d21f56da165df4a", ((AllPccBean) o).data);
                break;
        }
    }

    @Override
    public void onError(RequestConfig requestConfig, ApiConfig apiConfig, String s, Message message) {
        // Every failed request shows the same network-error toast, whatever the tag or message.
        showToast(netWorkError);
    }

    @Override
    public void initView() {
        // Ids and fragments are matched by position, so rb_home shows HomeFragment and so on; 0
        // makes the home tab the first one shown, and the change callback does nothing.
        bindFragment(R.id.fl, new int[] {R.id.rb_home, R.id.rb_buss, R.id.rb_order, R.id.rb_self},
                new BaseFragment[] {new HomeFragment(), new BussFrament(), new OrderFragment(), new SelfFragment()}, 0, (checkedId, position) -> {

                }, false);
        imgBtnAdd.setOnClickListener(v -> {
            openActivity(AddSelectTypeActivity.class);
        });

        // Started here and stopped in onDestroy.
        mLocationClient = new LocationClient(this);
        mLocationClient.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mLocationClient.stop();
    }

    @Override
    public void initData() {
        super.initData();
        // The anonymous BaseBean supplies the stored user's uid and token, and its toMap result
        // becomes the POST parameters.
        Map<String, Object> map = new BaseBean() {
            @Override
            protected Map<String, Object> getMap() {
                Map<String, Object> map = new HashMap<>();
                map.put("uid", UserBean.getUserBean(HomeActivity.this).getId());
                map.put("token", UserBean.getUserBean(HomeActivity.this).getToken());
                return map;
            }
        }.toMap();
        // The TypeToken keeps the generic type AllPccBean<AreaInfo> at runtime, so the presenter
        // can parse the reply into it.
        Type type = new TypeToken<AllPccBean<AreaInfo>>() {
        }.getType();
        presenter.universalNode(RequestConfig.POST_DATA, ApiConfig.ONE, type, "Saplings/allPcc", map);

    }

    @Override
    public int createLayout() {
        return R.layout.activity_home;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {


            // Example: presses at 10,000 ms and 11,500 ms are 1,500 apart, so the second press
            // exits. If the second press came at 12,500 ms, the 2,500 gap would show the hint
            // again and restart the timer.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                showToast("再按一次退出程序");
                mExitTime = System.currentTimeMillis();
            } else {

                ActivityManagerlist.getInstance().AppExit(HomeActivity.this);
            }
            // Back is consumed in both branches, so the default finish never runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
