/*
 * Abstract base for the app's activities. onCreate makes the status and navigation bars
 * translucent, inflates the layout id returned by createLayout, binds ButterKnife views and
 * registers the activity in ActivityManagerlist, and onDestroy removes it again. The openActivity
 * methods start a screen and apply enter and exit animations read from an ActivityAnimationter
 * annotation on the target class, or default animations when it has none. bindFragment links
 * buttons to fragments in one container and stores the FragmentManager that switchFragment later
 * uses, so tab switching only works after bindFragment has run. It also offers level-switched
 * logging, toasts, a loading dialog, a full-screen progress popup, a confirm popup, stored
 * location lookups and a list-and-refresh setup helper.
 */
package com.ralbevio.www.frame.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralbevio.www.OverAppLocation;
import com.ralbevio.www.R;
import com.ralbevio.www.activity.LoginActivity;
import com.ralbevio.www.bean.AllLocationBean;
import com.ralbevio.www.bean.UserBean;
import com.ralbevio.www.frame.animationter.AnimatorUtils;
import com.ralbevio.www.frame.animationter.note.ActivityAnimationter;
import com.ralbevio.www.frame.config.LoadTypeConfig;
import com.ralbevio.www.frame.error.FrameException;
import com.ralbevio.www.frame.interfaces.DataListener;
import com.ralbevio.www.frame.interfaces.OnClickListenerFrame;
import com.ralbevio.www.frame.interfaces.OnClickPopup;
import com.ralbevio.www.frame.utils.ActivityManagerlist;
import com.ralbevio.www.frame.utils.MyPopWindow;
import com.ralbevio.www.frame.utils.NavigationBarUtil;
import com.ralbevio.www.frame.utils.OpactivityUtils;
import com.ralbevio.www.frame.utils.SharedPrefrenceUtils;
import com.ralbevio.www.frame.utils.SystemStatusManager;
import com.ralbevio.www.frame.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * activity的基类，项目中所有的activity都要继承指该类
 */

public abstract class BaseActivity extends AppCompatActivity {


    /**
     * Per-level switches for the e, w, v, d and i helpers below. A message is written only when
     * its own switch and log_all are both true, so a subclass can silence one level or turn off
     * all logging.
     */
    protected boolean eee = true;
    protected boolean www = true;
    protected boolean vvv = true;
    protected boolean ddd = true;
    protected boolean iii = true;

    protected boolean log_all = true;

    /**
     * Loading dialog created by showDialog. It is null whenever none is showing, which stopDialog
     * relies on.
     */
    private AlertDialog dialog;

    /**
     * Set by bindFragment and read by switchFragment. It stays null until bindFragment has run.
     */
    private FragmentManager supportFragmentManager;

    /**
     * Built once by showTimePop and reused until stopTimePop dismisses it and sets it back to
     * null.
     */
    private PopupWindow timePop;
    /**
     * Holds the most recent popup from showPopuWindow so that dismissPopupwindow can close it.
     */
    private PopupWindow popWindow;

    /**
     * Each helper tags the entry with getLocalClassName(), so the log shows which subclass wrote
     * it.
     */
    protected void e(String msg) {
        if (eee && log_all)
            Log.e(getLocalClassName(), msg);
    }

    protected void d(String msg) {
        if (ddd && log_all)
            Log.d(getLocalClassName(), msg);
    }

    protected void w(String msg) {
        if (www && log_all)
            Log.w(getLocalClassName(), msg);
    }

    protected void i(String msg) {
        if (iii && log_all)
            Log.i(getLocalClassName(), msg);
    }

    protected void v(String msg) {
        if (vvv && log_all)
            Log.v(getLocalClassName(), msg);
    }

    /**
     * 当页面创建的时候会执行的方法，将页面的布局，工具类的创建，butterkinfe，上下文得集合
     * 都放在了该方法中，提供了创建布局的方法并空出来给子类自己实现
     *
     * @param savedInstanceState 保存数据的Bundle集合
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters. The window flags are set before the layout is inflated, and
        // ButterKnife.bind must run after setContentView because it looks up the views of the
        // inflated layout. The activity is added to ActivityManagerlist here and removed in
        // onDestroy.
        super.onCreate(savedInstanceState);

        // 激活状态栏,开启沉浸式模式
        setTranslucentStatus();
        //  设置界面布局使用onCreate中创建得布局
        setContentView(createLayout());
        //  在该界面中使用butterkinfe框架
        ButterKnife.bind(this);
        // 创建集合，把打开的界面都存在集合中。
        ActivityManagerlist.getInstance().addActivity(this);

        //自动隐藏虚拟按键的方法
        boolean b = NavigationBarUtil.hasNavigationBar(this);
        // NavigationBarUtil is given the content view only when the device reports a navigation
        // bar. Otherwise nothing is changed.
        if (b) {
            NavigationBarUtil.initActivity(findViewById(android.R.id.content));
        }
        AnimatorUtils.clickAnimatorNote(this);

    }

    //    沉浸式模式开启，在Android4.4以后才开启该模式
    private void setTranslucentStatus() {
        // The translucent flags exist only from API 19 (KITKAT). On older devices the bars keep
        // their default look and the decor view is not touched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 激活状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

            // The tint helper covers the area under the now-translucent status bar and is given
            // the transparent colour resource.
            SystemStatusManager tintManager = new SystemStatusManager(this);
            tintManager.setStatusBarTintEnabled(true);

            tintManager.setStatusBarTintResource(R.color.transparent);

            // 目前通过添加代码解决内容被冲掉的问题
            getWindow().getDecorView().setFitsSystemWindows(true);


        }

    }

    /**
     * Subclasses return the layout resource id. It is inflated once per onCreate, before
     * ButterKnife binds the views.
     */
    public abstract int createLayout();

    /**
     * 显示吐丝得方法
     *
     * @param message 吐丝的内容
     */
    public void showToast(final String message) {
        // The text is also logged at error level, subject to eee and log_all. Posting through
        // runOnUiThread lets background threads call this method.
        e(message);
        runOnUiThread(() -> Toast.makeText(this, message, Toast.LENGTH_SHORT).show());
    }

    /**
     * 显示长时间吐丝的方法
     *
     * @param message 吐丝的内容
     */
    public void showLongToast(final String message) {
        // Same as showToast but with Toast.LENGTH_LONG.
        e(message);
        runOnUiThread(() -> Toast.makeText(this, message, Toast.LENGTH_LONG).show());
    }

    /**
     * 获取当前版本信息
     *
     * @return
     */
    public Version getEclipseVersionInfo() {
        // Reads the versionCode and versionName of the app's own package through the application
        // object from OverAppLocation. If the lookup throws NameNotFoundException, the trace is
        // printed and the returned Version keeps its defaults of 0 and "".
        Version version = new Version();
        PackageManager pm = OverAppLocation.getOverAppLocation().getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = pm.getPackageInfo(OverAppLocation.getOverAppLocation().getPackageName(), 0);
            version.versionCode = packageInfo.versionCode;
            version.versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * 获取区县信息
     *
     * @return
     */
    public String getLocation() {
        // Reads the AllLocationBean stored under this preference key. It returns the district, or
        // "暂无" when either the stored object or its district is null.
        if (SharedPrefrenceUtils.getObject(this, "lkasdjflkjlsadnfoiblkasdbg") != null) {
            AllLocationBean location = (AllLocationBean) SharedPrefrenceUtils.getObject(this, "lkasdjflkjlsadnfoiblkasdbg");
            if (location.getDistrict() != null) {
                return location.getDistrict();
            }
        }
        return "暂无";
    }

    /**
     * 获取城市信息
     *
     * @return
     */
    public String getCityLocation() {
        // Uses the same preference key as getLocation. Unlike getLocation, it returns null when
        // the object or its city is missing, so callers must check for null.
        if (SharedPrefrenceUtils.getObject(this, "lkasdjflkjlsadnfoiblkasdbg") != null) {
            AllLocationBean location = (AllLocationBean) SharedPrefrenceUtils.getObject(this, "lkasdjflkjlsadnfoiblkasdbg");
            if (location.getCity() != null) {
                return location.getCity();
            }
        }
        return null;
    }


    /**
     * 打开activity
     *
     * @param cls
     */
    public void openActivity(Class<? extends Activity> cls, Bundle bundle) {
        // OpactivityUtils starts the target first, and then overridePendingTransition applies the
        // target class's animation pair. The transition call has to come right after the start so
        // the platform uses it for this launch.
        OpactivityUtils.openActivity(this, cls, bundle);
        AnimationBean animation = getAnimation(cls);
        overridePendingTransition(animation.putAnimation, animation.outAnimation);
    }

    /**
     * 打开activity
     *
     * @param cls
     */
    public void openActivity(Class<? extends Activity> cls, Bundle bundle, Uri uri) {
        OpactivityUtils.openActivity(this, cls, bundle, uri);
        AnimationBean animation = getAnimation(cls);
        overridePendingTransition(animation.putAnimation, animation.outAnimation);
    }

    /**
     * 打开activity
     *
     * @param cls
     */
    public void openActivity(Class<? extends Activity> cls) {
        // Same as the other overloads, passing a null bundle and a null uri.
        OpactivityUtils.openActivity(this, cls, null, null);
        AnimationBean animation = getAnimation(cls);
        overridePendingTransition(animation.putAnimation, animation.outAnimation);
    }

    /**
     * Shows the re-login message and overwrites the stored "user" with a UserBean whose id is -1
     * and token is "0". It then starts LoginActivity with the extra "id" set to "-1". NEW_TASK
     * together with CLEAR_TASK removes the existing task, so pressing back cannot return to the
     * screens that were open before.
     */
    public void intoLoginActivity() {
        ToastUtils.show(OverAppLocation.context, "该账号已在其他地方登录，请重新登录");
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("id", "-1");
        UserBean userBean = new UserBean();
        userBean.setId(-1);
        userBean.setToken("0");
        SharedPrefrenceUtils.putObject(this, "user", userBean);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        startActivity(intent);
    }


    /**
     * 通过获取注解的方式获取动画的id
     *
     * @param
     * @return
     */
    public AnimationBean getAnimation(Class<? extends Activity> classs) {
        // The AnimationBean constructor fills in R.anim.activity_put and R.anim.activity_out. If
        // the class carries ActivityAnimationter, both values are replaced by its put() and out().
        // For example, a class without the annotation gets the two defaults.
        AnimationBean animationBean = new AnimationBean();
        if (classs.isAnnotationPresent(ActivityAnimationter.class)) {
            ActivityAnimationter animationter = classs.getAnnotation(ActivityAnimationter.class);
            int in = animationter.put();
            int out = animationter.out();
            animationBean.outAnimation = out;
            animationBean.putAnimation = in;
        }
        return animationBean;
    }


    /**
     * 封装了动画的部分
     */
    class AnimationBean {
        /**
         * putAnimation is passed first to overridePendingTransition as the enter animation, and
         * outAnimation second as the exit animation.
         */
        public int putAnimation;
        public int outAnimation;

        public AnimationBean() {
            putAnimation = R.anim.activity_put;
            outAnimation = R.anim.activity_out;
        }
    }


    /**
     * Uses getClass(), so an ActivityAnimationter annotation on the concrete subclass decides
     * which transition is applied when this screen stops.
     */
    @Override
    protected void onStop() {
        super.onStop();
        AnimationBean animation = getAnimation(getClass());
        overridePendingTransition(animation.putAnimation, animation.outAnimation);
    }

    /**
     * 绑定fragment
     * 参数说明：① 装Fragment的控件id（使用帧布局），② 底部按钮的id集合，③ Fragment对象装入数组中，
     * ④ 默认显示的页面
     *
     * <p>
     * 使用规定：底部的按钮为RadioButton
     *
     * @param layoutId
     * @param ids
     * @param fragments
     * @param showIndex
     */
    public void bindFragment(final int layoutId, int[] ids, BaseFragment[] fragments, int showIndex, OnClickListenerFrame onclick, boolean ischecked) {
        // Checks the preconditions. showIndex must not be above the last fragment index: with 3
        // fragments, a showIndex of 3 fails because 2 < 3 and throws FrameException. There must
        // also be exactly one button id per fragment, since ids[i] is paired with fragments[i].
        if (fragments.length - 1 < showIndex) {
            throw new FrameException("需要显示的fragment下标错误");
        }
        if (ids.length != fragments.length) {
            throw new FrameException("id的数量与Fragment的数量不统一");
        }

        List<View> views = new ArrayList<>();

        supportFragmentManager = getSupportFragmentManager();

        // There are two modes. When ischecked is false, every fragment is added in its own
        // transaction, and then one transaction shows fragments[showIndex] and hides the rest, so
        // all fragments stay alive and switching only changes which one is visible. When ischecked
        // is true, only the chosen fragment is put into the container with replace, and the others
        // are attached only when their button is clicked.
        if (!ischecked) {
            for (int i = 0; i < ids.length; i++) {
                FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                transaction.add(layoutId, fragments[i]);
                transaction.commit();
            }
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            transaction.show(fragments[showIndex]);
            hitefrag(transaction, fragments, showIndex);
            transaction.commit();
        } else {
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            transaction.replace(layoutId, fragments[showIndex]);
            transaction.commit();
        }

        for (int i = 0; i < ids.length; i++) {
            // Copies the loop index so the click listener below gets this button's own position.
            Integer index = i;

            // Every id must exist in the current layout, because setOnClickListener is called on
            // the result of findViewById without a null check.
            View button = findViewById(ids[i]);

            views.add(button);

            // The listener receives everything switchFragment needs: the mode, the fragment array,
            // this button's index, the container id and the caller's callback.
            button.setOnClickListener(new BaseActivityClickListener(this, ischecked, fragments, index, layoutId, onclick, button));
        }

        // Only a RadioButton is marked as checked for the initial page. Any other kind of view is
        // left unchanged.
        if (views.get(showIndex) instanceof RadioButton) {
            ((RadioButton) views.get(showIndex)).setChecked(true);
        }
    }

    /**
     * The tab click of bindFragment, run through BaseActivityClickListener.
     */
    public void switchFragment(boolean ischecked, BaseFragment[] fragments, Integer index, int layoutId, OnClickListenerFrame onclick, View target, View v) {
        // Uses the FragmentManager stored by bindFragment and follows the same mode as
        // bindFragment. Example: in show/hide mode with 3 fragments, clicking index 1 shows
        // fragments[1] and hides 0 and 2. After the commit, onclick is called with the clicked
        // view and its index, so onclick must not be null.
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        if (!ischecked) {
            transaction.show(fragments[index]);
            hitefrag(transaction, fragments, index);
        } else {
            transaction.replace(layoutId, fragments[index]);
        }

        transaction.commit();
        onclick.onClick(v, index);
    }

    /**
     * 隐藏多余的fragment
     *
     * @param transaction
     * @param fragments
     * @param index
     */
    private void hitefrag(FragmentTransaction transaction, BaseFragment[] fragments, int index) {
        // All hides are placed in the caller's transaction, so after its commit only the fragment
        // at index is visible.
        for (int i = 0; i < fragments.length; i++) {
            if (i != index) {
                transaction.hide(fragments[i]);
            }
        }
    }

    public void showDialog() {
        // Each call creates a new dialog and replaces the field, so the one shown before is
        // dismissed first.
        stopDialog();
        // show() runs before the content is replaced, so the dialog's window already exists when
        // the custom layout is set into it.
        dialog = new AlertDialog.Builder(BaseActivity.this).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.layout_time_dialog);
        LinearLayout ll = window.findViewById(R.id.ll);
        TextView tv_hint = window.findViewById(R.id.tv_hint);
        ImageView img_1 = window.findViewById(R.id.img_1);
        tv_hint.setText("正在处理请稍后...");
        img_1.setBackgroundResource(R.drawable.frame);
        // 通过获取AnimationDrawable方法获取动画集合
        AnimationDrawable drawableAnima = (AnimationDrawable) img_1.getBackground();
        // 通过run里边的代码可以控制动画的循环播放
        img_1.post(() -> {
            //强制使用动画
            drawableAnima.start();
        });
        // The dialog is sized from the display. Its minimum height is 16% of the screen height and
        // its width is half the screen width. On a 1080 by 1920 screen that gives a width of 540
        // and a minimum height of 307, since 1920 × 0.16 = 307.2 is cut to 307.
        Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        ll.setMinimumHeight((int) (d.getHeight() * 0.16)); // 高度设置为屏幕的0.16
        WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值
        p.width = (int) (d.getWidth() * 0.5);
        window.setAttributes(p);
    }

    /**
     * Does nothing when no dialog is showing, which lets showDialog call it unconditionally.
     */
    public void stopDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    public void showTimePop(View container) {
        // The popup is built only on first use. The image in the layout must have an
        // AnimationDrawable background, because the cast happens before the popup exists. The
        // window is full screen and touchable with outside touches off, so taps land on it instead
        // of the screen beneath.
        if (timePop == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.layout_progress_bar, null);
            ImageView img_1 = view.findViewById(R.id.img_1);
            // 通过获取AnimationDrawable方法获取动画集合
            AnimationDrawable drawableAnima = (AnimationDrawable) img_1.getBackground();
            //强制使用动画
            drawableAnima.start();
            timePop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            timePop.setTouchable(true);
            timePop.setOutsideTouchable(false);
            timePop.setBackgroundDrawable(null);
        }
        // Each call shows the same instance centred in the window of container.
        timePop.showAtLocation(container, Gravity.CENTER, 0, 0);
    }

    /**
     * The field is cleared after dismiss, so the next showTimePop inflates and builds a new popup.
     */
    public void stopTimePop() {
        if (timePop != null) {
            timePop.dismiss();
            timePop = null;
        }
    }

    /***
     * 创建可复用的popuwindow
     * @param name 标题
     * @param ok 确定
     * @param no 取消
     * @return
     */
    public PopupWindow showPopuWindow(String name, String ok, String no, OnClickPopup onClick) {
        // Each call inflates a new popup as large as the display in pixels and replaces popWindow.
        // Any earlier popup is no longer reachable through the field.
        View inflate = View.inflate(this, R.layout.layout_show_popuwindow, null);
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        popWindow = new PopupWindow(inflate, width, height);

        //动画效果(动画从底部弹起并渐隐)
        popWindow.setAnimationStyle(R.style.AnimBottom);
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(true);
        popWindow.setTouchable(true);
        popWindow.setTouchable(true);//设置PopupWindow可触摸
        popWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popWindow.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);
        popWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // When the popup closes, the activity window's alpha is set back to 1 so the screen is no
        // longer dimmed.
        popWindow.setOnDismissListener(() -> {
            //设置背景颜色
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            //背景透明度（0.0-1.0）
            lp.alpha = 1f;
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getWindow().setAttributes(lp);
        });
        ColorDrawable dw = new ColorDrawable(0x00000000);
        popWindow.setBackgroundDrawable(dw);
        //设置背景颜色
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        //背景透明度（0.0-1.0）
        lp.alpha = 0.4f;
        // Setting the window alpha to 0.4 dims the activity while the popup is open. The dismiss
        // listener above undoes this.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
        //实例化一个ColorDrawable（全透明）
        popWindow.setTouchable(true);//设置PopupWindow可触摸
        popWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popWindow.showAtLocation(getWindow().getDecorView(), 0, 0, 0);
        popWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        TextView tv_name = inflate.findViewById(R.id.tv_name);
        TextView tv_confirm = inflate.findViewById(R.id.tv_confirm);
        TextView tv_cancel = inflate.findViewById(R.id.tv_cancel);
        tv_name.setText(name);
        tv_cancel.setText(no);
        tv_confirm.setText(ok);
        // Both buttons first dismiss the popup and then call the callback. onClick may be null
        // when the caller only wants the popup closed.
        tv_confirm.setOnClickListener(v -> {
            popWindow.dismiss();
            if (onClick != null) {
                onClick.clickOk();
            }
        });
        tv_cancel.setOnClickListener(v -> {
            popWindow.dismiss();
            if (onClick != null) {
                onClick.clickNo();
            }
        });
        // The popup is returned so the caller can also dismiss or inspect it directly.
        return popWindow;
    }

    /**
     * 创建可复用的popuwindow消失
     */
    public void dismissPopupwindow() {
        // Closes only the latest popup from showPopuWindow. The field is not cleared, so later
        // calls act on the same instance.
        if (popWindow != null) {
            popWindow.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with addActivity in onCreate, so a destroyed activity no longer stays in the
        // shared list.
        ActivityManagerlist.getInstance().removeActivity(this);
    }

    /**
     * 设置背景
     *
     * @param view
     * @param bitmapid
     */
    public void setBitmapBackground(View view, int bitmapid) {
        // bitmapid must be a drawable resource id of this app.
        view.setBackground(getResources().getDrawable(bitmapid));
    }

    /**
     * recycleerView和RefreshLayout
     *
     * @param recyclerView
     * @param smartRefreshLayout
     * @param dataListener
     */
    public void initRecyclerView(RecyclerView recyclerView, SmartRefreshLayout smartRefreshLayout, DataListener dataListener) {
        // Each part is optional. A non-null RecyclerView gets a vertical LinearLayoutManager, and
        // its change animations are turned off so item updates redraw in place without a
        // crossfade. The cast assumes the list still has an item animator that is a
        // SimpleItemAnimator.
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }

        // Refresh and load-more are connected only when both the layout and the listener are
        // given. A pull-down calls dataType(REFRESH) and a pull-up calls dataType(MORE).
        if (smartRefreshLayout != null && dataListener != null) {
            smartRefreshLayout.setOnRefreshListener(refreshLayout -> dataListener.dataType(LoadTypeConfig.REFRESH));
            smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> dataListener.dataType(LoadTypeConfig.MORE));
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        // When MyPopWindow.showing is above zero on return to this screen, showChoose is called
        // again.
        if (MyPopWindow.showing > 0) {
            MyPopWindow.showChoose();
        }
    }

    /**
     * The View parameter matches the android:onClick signature, so layouts can close the screen by
     * naming finish.
     */
    public void finish(View view) {
        finish();
    }

    /**
     * 广播监听
     */
    private BroadcastReceiver mHomeKeyEventReceiver = new BroadcastReceiver() {
        // The system close-dialogs broadcast puts its cause in the "reason" extra. The two values
        // compared below mark a home-key press and the recent-apps key.
        String SYSTEM_REASON = "reason";
        String SYSTEM_HOME_KEY = "homekey";
        String SYSTEM_HOME_KEY_LONG = "recentapps";

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Only ACTION_CLOSE_SYSTEM_DIALOGS is handled. Both the home and recent-apps reasons
            // dismiss MyPopWindow, and any other reason is ignored.
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(SYSTEM_REASON);
                if (TextUtils.equals(reason, SYSTEM_HOME_KEY)) {
                    //表示按了home键
                    MyPopWindow.dismiss();
                } else if (TextUtils.equals(reason, SYSTEM_HOME_KEY_LONG)) {
                    //表示长按home键，显示最近使用的程序列表
                    MyPopWindow.dismiss();
                }
            }
        }
    };

    /**
     * Returned by getEclipseVersionInfo. It keeps 0 and "" when the package lookup fails.
     */
    public class Version {
        public int versionCode = 0;
        public String versionName = "";
    }

}
