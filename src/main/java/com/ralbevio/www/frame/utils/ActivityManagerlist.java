package com.ralbevio.www.frame.utils;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps every open screen (BaseActivity adds itself in onCreate and removes itself in onDestroy),
 * so the app can be closed at once and the loading popup can find the screen in front.
 */
public class ActivityManagerlist {
    private static ActivityManagerlist instance;
    private final List<Activity> activities = new ArrayList<>();

    private ActivityManagerlist() {
    }

    public static synchronized ActivityManagerlist getInstance() {
        if (instance == null) {
            instance = new ActivityManagerlist();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * The most recently opened screen that is not finishing, or null when there is none.
     */
    public Activity currentActivity() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (!activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }

    /**
     * 退出应用：关闭所有打开的界面。
     */
    public void AppExit(Context context) {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}
