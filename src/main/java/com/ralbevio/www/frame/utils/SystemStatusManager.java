/*
 * Colours the area under a translucent status bar. It adds a top-aligned view, as tall as the
 * system status bar, to the activity's decor view. The view starts hidden; callers show it with
 * setStatusBarTintEnabled and colour it with setStatusBarTintResource. Each instance adds its own
 * view to the decor view.
 */
package com.ralbevio.www.frame.utils;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Tints the translucent status bar: a view the height of the status bar at the top of the
 * window, coloured with the given resource.
 */
public class SystemStatusManager {
    private final View statusBarTintView;

    public SystemStatusManager(Activity activity) {
        ViewGroup decorViewGroup = (ViewGroup) activity.getWindow().getDecorView();
        statusBarTintView = new View(activity);
        // FrameLayout params with top gravity pin the view to the top edge of the decor view.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity));
        params.gravity = Gravity.TOP;
        statusBarTintView.setLayoutParams(params);
        // It stays hidden until setStatusBarTintEnabled(true) is called.
        statusBarTintView.setVisibility(View.GONE);
        decorViewGroup.addView(statusBarTintView);
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        statusBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void setStatusBarTintResource(int res) {
        statusBarTintView.setBackgroundResource(res);
    }

    private static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the platform has no such dimen, and the tint view then gets
        // zero height.
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }
}
