package com.ralbevio.www.frame.utils;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

public class NavigationBarUtil {

    /**
     * Whether the device shows on-screen (virtual) navigation keys.
     */
    public static boolean hasNavigationBar(Context context) {
        Resources rs = context.getResources();
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && rs.getBoolean(id);
    }

    /**
     * 自动隐藏虚拟按键：hides the navigation keys; a swipe shows them for a moment and they hide
     * again by themselves.
     */
    public static void initActivity(View content) {
        content.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
