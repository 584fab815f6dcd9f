/*
 * Abstract fragment base that inflates the layout from createLayout, binds it with ButterKnife and
 * offers shared helpers: level-gated logging, toasts, activity launching with annotation-driven
 * transitions, a forced return to the login screen, a full-screen loading popup, a dimming
 * confirm/cancel popup, cached location lookup and list refresh wiring. Each popup helper keeps
 * its current PopupWindow in a field so a later call can dismiss it. Most helpers reach the
 * hosting activity through getActivity, so they need the fragment to be attached.
 */
package com.ralbevio.www.frame.base;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ralbevio.www.OverAppLocation;
import com.ralbevio.www.R;
import com.ralbevio.www.activity.LoginActivity;
import com.ralbevio.www.bean.AllLocationBean;
import com.ralbevio.www.bean.UserBean;
import com.ralbevio.www.frame.animationter.note.ActivityAnimationter;
import com.ralbevio.www.frame.config.LoadTypeConfig;
import com.ralbevio.www.frame.interfaces.DataListener;
import com.ralbevio.www.frame.interfaces.OnClickPopup;
import com.ralbevio.www.frame.utils.OpactivityUtils;
import com.ralbevio.www.frame.utils.SharedPrefrenceUtils;
import com.ralbevio.www.frame.utils.ToastUtils;

public abstract class BaseFragment extends Fragment {
    // 各级别日志开关
    protected boolean ddd = true;
    protected boolean iii = true;
    protected boolean vvv = true;
    protected boolean www = true;
    protected boolean eee = true;
    /**
     * Root view built in onCreateView and used as the ButterKnife binding target.
     */
    private View inflate;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with a null parent, so its root layout_ attributes are not
        // resolved against the container and the view is not attached here; the fragment framework
        // attaches the returned view.
        inflate = inflater.inflate(createLayout(), null);
        // Binding happens before onCreateView returns, so subclasses that call super first, like
        // the network fragment base, can use bound views in their own setup.
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    /**
     * Each log line is tagged with the hosting activity's local class name; e skips logging when
     * detached, while d, w, i and v call getActivity without that check and need an attached
     * fragment.
     */
    protected void e(String msg) {
        if (eee && getActivity() != null) {
            Log.e(getActivity().getLocalClassName(), msg);
        }
    }

    protected void d(String msg) {
        if (ddd) {
            Log.d(getActivity().getLocalClassName(), msg);
        }
    }

    protected void w(String msg) {
        if (www) {
            Log.w(getActivity().getLocalClassName(), msg);
        }
    }

    protected void i(String msg) {
        if (iii) {
            Log.i(getActivity().getLocalClassName(), msg);
        }
    }

    protected void v(String msg) {
        if (vvv) {
            Log.v(getActivity().getLocalClassName(), msg);
        }
    }

    /**
     * 获取 app信息
     */
    public class Version {
        /**
         * These defaults stay in place when the package lookup fails.
         */
        public int versionCode = 0;
        public String versionName = "";
    }

    public Version getEclipseVersionInfo() {
        Version version = new Version();
        // Looks up the app's own package through OverAppLocation rather than the hosting activity;
        // a NameNotFoundException is printed and the default Version is returned.
        PackageManager pm = OverAppLocation.getOverAppLocation().getPackageManager();
        PackageInfo pi = null;
        try {
            pi = pm.getPackageInfo(OverAppLocation.getOverAppLocation().getPackageName(), 0);
            version.versionCode = pi.versionCode;
            version.versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * 获取 locationBean的district;
     *
     */
    public String getAreaLocation() {

        String district = null;

        // Reads the object stored under the location key, once to test and once to use, and casts
        // it to AllLocationBean; the result is null when nothing is stored or the district is
        // null.
        if (SharedPrefrenceUtils.getObject(getActivity(), "lkasdjflkjlsadnfoiblkasdbg") != null) {

            AllLocationBean locationBean = (AllLocationBean) SharedPrefrenceUtils.getObject(getActivity(), "lkasdjflkjlsadnfoiblkasdbg");
            if (locationBean.getDistrict() != null) {
                district = locationBean.getDistrict();
            } else {
                district = null;
            }
        } else {
            district = null;
        }
        return district;
    }

    /**
     * 获取 locationBean的city;
     *
     */
    public String getCityLocation() {

        String city = null;

        // Same lookup as getAreaLocation, but returns the city, which is null when nothing is
        // stored or the city is null.
        if (SharedPrefrenceUtils.getObject(getActivity(), "lkasdjflkjlsadnfoiblkasdbg") != null) {

            AllLocationBean locationBean = (AllLocationBean) SharedPrefrenceUtils.getObject(getActivity(), "lkasdjflkjlsadnfoiblkasdbg");
            if (locationBean.getCity() != null) {
                city = locationBean.getCity();
            } else {
                city = null;
            }
        } else {
            city = null;
        }
        return city;
    }

    /**
     * Layout resource id that onCreateView inflates for every subclass.
     */
    public abstract int createLayout();


    /**
     * show a {@link Toast}.
     */
    public void showToast(final String content) {

        // Logs at error level first, then shows the toast through runOnUiThread, so it can be
        // called from background threads; the activity must be attached both now and when the
        // runnable executes.
        e(content);
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getActivity(), content, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * show a {@link Toast}.
     */
    public void showLongToast(final String content) {

        // Long-duration variant with the same threading and attachment rules as showToast.
        e(content);
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getActivity(), content, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * circulation the opactivity
     *
     * @param _activityClass
     */
    public void openActivity(Class<? extends Activity> _activityClass, Bundle _extras) {
        // The transition is overridden right after the start call, which is when
        // overridePendingTransition applies to the launch just made.
        OpactivityUtils.openActivity(getActivity(), _activityClass, _extras);
        AnimationBean bean = getAnimation(_activityClass);
        getActivity().overridePendingTransition(bean.putAnimation, bean.outAnimation);
    }

    /**
     * circulation the opactivity
     *
     * @param _activityClass
     */
    public void openActivity(Class<? extends Activity> _activityClass, Bundle _extras, Uri data) {

        OpactivityUtils.openActivity(getActivity(), _activityClass, _extras, data);
        AnimationBean bean = getAnimation(_activityClass);
        getActivity().overridePendingTransition(bean.putAnimation, bean.outAnimation);
    }


    /**
     * circulation the opactivity
     *
     * @param _activityClass
     */
    public void openActivity(Class<? extends Activity> _activityClass) {
        // Passes no extras and no data URI; the animation pair comes from getAnimation as in the
        // other overloads.
        OpactivityUtils.openActivity(getActivity(), _activityClass, null, null);
        AnimationBean bean = getAnimation(_activityClass);
        getActivity().overridePendingTransition(bean.putAnimation, bean.outAnimation);
    }

    /**
     * 当用户没有登陆以及token过期时
     */
    public void intoLoginActivity() {
        // Before login opens, the stored user is overwritten with id -1 and token "0" so later
        // reads see a logged-out user; the new-task and clear-task flags drop the existing back
        // stack.
        Intent i = new Intent(getActivity(), LoginActivity.class);
        i.putExtra("id", "-1");
        UserBean bean = new UserBean();
        bean.setId(-1);
        bean.setToken("0");
        SharedPrefrenceUtils.putObject(getActivity(), "user", bean);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        // Uses the application context, since the flags above clear the fragment's activity; the
        // message tells the user the account was signed in elsewhere.
        ToastUtils.show(OverAppLocation.context, "该账号已在其他地方登录，请重新登录");
    }

    class AnimationBean {
        /**
         * Default enter and exit animations, used when the target class has no annotation.
         */
        public int putAnimation = R.anim.activity_put;
        public int outAnimation = R.anim.activity_out;
    }

    public AnimationBean getAnimation(Class<? extends Activity> _activityClass) {
        AnimationBean bean = new AnimationBean();
        // Example: a class annotated with put A and out B yields putAnimation A and outAnimation
        // B, while an unannotated class keeps activity_put and activity_out; the two values are
        // always replaced together.
        boolean present = _activityClass.isAnnotationPresent(ActivityAnimationter.class);
        if (present) {
            ActivityAnimationter animationter = _activityClass.getAnnotation(ActivityAnimationter.class);
            int put = animationter.put();
            int out = animationter.out();
            bean.outAnimation = out;
            bean.putAnimation = put;
        }
        return bean;
    }


    private PopupWindow timePop;

    /**
     * 展示该请求时间波纹
     */
    public void showTimePop(View parent) {

        View contentview = LayoutInflater.from(getActivity()).inflate(R.layout.layout_progress_bar, null);
        ImageView img = contentview.findViewById(R.id.img_1);

        // The background of img_1 in layout_progress_bar must be an AnimationDrawable or this cast
        // throws; the frame animation starts before the popup is shown.
        AnimationDrawable drawable = (AnimationDrawable) img.getBackground();
        drawable.start();

        // Each call creates a new popup and replaces the field, so the one shown before is
        // dismissed first.
        stopTimePop();
        // Matching the parent in both directions makes the animated indicator cover the window;
        // with outside touch turned off, stopTimePop is what closes it.
        timePop = new PopupWindow(contentview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        timePop.setTouchable(true);

        timePop.setOutsideTouchable(false);

        timePop.setBackgroundDrawable(null);

        //相对于父控件的位置（例如正中央Gravity.CENTER，下方Gravity.BOTTOM等），可以设置偏移或无偏移
        timePop.showAtLocation(parent, Gravity.CENTER, 0, 0);
        //pop刷新状态
        timePop.update();
    }

    //关闭菊花
    public void stopTimePop() {
        // Dismisses the loading popup if one was ever created; the field keeps its reference
        // afterwards.
        if (timePop != null) {
            timePop.dismiss();
        }
    }

    /**
     * 展示 确认/取消 PopWindow
     */
    private PopupWindow popWindow;

    public PopupWindow showPopuWindow(String tvName, String confirmStr, String cancelStr,
                                      OnClickPopup dlistener) {
        final View v = View.inflate(getActivity(), R.layout.layout_show_popuwindow, null);
        int width = this.getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        // The popup takes the full display width and height in pixels, and the field is replaced
        // on each call, so dismissPopupwindow reaches only the latest one.
        popWindow = new PopupWindow(v, width, height);

        // 设置动画
        popWindow.setAnimationStyle(R.style.AnimBottom);
        popWindow.setFocusable(true); // 设置可获取焦点
        popWindow.setOutsideTouchable(true); // 设置触摸外部可取消
        // 设置弹出窗体可点击
        popWindow.setTouchable(true);
        // 当PopupWindow消失的时候对添加遮罩层的Activity设置背景色
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // 让Activity背景色恢复正常
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 1f;
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getActivity().getWindow().setAttributes(lp);
            }
        });
        ColorDrawable color = new ColorDrawable(0);
        popWindow.setBackgroundDrawable(color);
        // 设置显示的位置并修改背景色。其中alpha参数可能为0-1之间的float型数字，数字越靠近0越透明
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        // Dims the activity window to 40% opacity while the popup is up; onDismiss undoes it.
        lp.alpha = 0.4f;
        // 遮罩层(暗色)
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getActivity().getWindow().setAttributes(lp);
        // 设置弹出窗体可点击
        popWindow.setTouchable(true);
        //没有这个不能点击外面让它消失
        popWindow.setBackgroundDrawable(new ColorDrawable(0));
        // Anchored at the decor view's top-left with no gravity and zero offsets, which, with the
        // full-display size, covers the whole window.
        popWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);
        popWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        TextView tv_name = v.findViewById(R.id.tv_name);

        TextView tv_confirm = v.findViewById(R.id.tv_confirm);

        TextView tv_cancel = v.findViewById(R.id.tv_cancel);

        tv_name.setText(tvName);

        tv_cancel.setText(cancelStr);

        tv_confirm.setText(confirmStr);

        // Both buttons dismiss first and then call the listener; with a null listener they only
        // close the popup.
        tv_confirm.setOnClickListener(view -> {
            popWindow.dismiss();
            if (dlistener != null) {
                dlistener.clickOk();
            }
        });

        tv_cancel.setOnClickListener(view -> {
            popWindow.dismiss();
            if (dlistener != null) {
                dlistener.clickNo();
            }
        });

        return popWindow;
    }

    public void dismissPopupwindow() {
        if (popWindow != null) {
            popWindow.dismiss();
        }
    }

    /**
     * 设置 该view 的背景图片
     */
    public void setBitmapBackground(View view, int id) {
        // Resolves the drawable through the fragment's resources, so the fragment must be
        // attached.
        view.setBackground(getResources().getDrawable(id));
    }

    /**
     * 初始化recyclerView
     */
    public void initRecyclerView(RecyclerView recyclerView, SmartRefreshLayout smart, DataListener listener) {
        if (recyclerView != null) {
            // Vertical linear layout; the item animator is cast to SimpleItemAnimator, which the
            // default animator is, and change animations are turned off so updated items are not
            // cross-faded.
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            SimpleItemAnimator itemAnimator = (SimpleItemAnimator) recyclerView.getItemAnimator();
            itemAnimator.setSupportsChangeAnimations(false);
        }
        // Refresh and load-more are wired only when both the layout and the listener are given;
        // the listener is told which kind of load fired, REFRESH for pull-down and MORE for
        // load-more.
        if (smart != null && listener != null) {
            smart.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    listener.dataType(LoadTypeConfig.REFRESH);

                }
            });

            smart.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    listener.dataType(LoadTypeConfig.MORE);

                }
            });
        }

    }
}
