package com.ralbevio.www.frame.utils;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.ralbevio.www.R;

/**
 * The loading popup shown over the front screen while a request runs.
 */
public class MyPopWindow {
    /**
     * 1 while the popup should be up, 0 after dismiss. A screen that comes to the front while it
     * is 1 shows the popup again (BaseActivity.onResume).
     */
    public static int showing = 0;
    private static PopupWindow popupWindow;
    private static Activity owner;

    public static void showChoose() {
        Activity activity = ActivityManagerlist.getInstance().currentActivity();
        if (activity == null) {
            return;
        }
        showing = 1;
        if (popupWindow != null) {
            if (owner == activity) {
                return;
            }
            popupWindow.dismiss();
        }
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_progress_bar, null);
        ImageView img_1 = view.findViewById(R.id.img_1);
        AnimationDrawable drawableAnima = (AnimationDrawable) img_1.getBackground();
        drawableAnima.start();
        final PopupWindow pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setTouchable(true);
        pop.setOutsideTouchable(false);
        pop.setBackgroundDrawable(null);
        popupWindow = pop;
        owner = activity;
        // Requests often start in onCreate, before the window is attached, so the popup is shown
        // once the decor view is attached (and only if it was not dismissed meanwhile).
        final View decor = activity.getWindow().getDecorView();
        decor.post(() -> {
            if (popupWindow == pop && !activity.isFinishing()) {
                pop.showAtLocation(decor, Gravity.CENTER, 0, 0);
            }
        });
    }

    public static void dismiss() {
        showing = 0;
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
            owner = null;
        }
    }
}
