/*
 * Checks runtime permissions through one lazily built shared instance. The requested permissions
 * are filtered down to those not yet granted. If none are missing, the callback hears
 * permitPermissions at once; otherwise the missing ones go to the system dialog under request code
 * 100. The dialog's answer never reaches the callback here; it arrives in the activity's
 * onRequestPermissionsResult with that code.
 */
package com.ralbevio.www.frame.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态申请权限
 */
public class PermissionsUtil {
    /**
     * The activity gets this code back in onRequestPermissionsResult and can use it to recognise
     * the answer.
     */
    private static final int REQUEST_CODE = 100;
    private static PermissionsUtil instance;

    private PermissionsUtil() {
    }

    /**
     * Synchronized, so concurrent first calls still build only one instance.
     */
    public static synchronized PermissionsUtil getInstance() {
        if (instance == null) {
            instance = new PermissionsUtil();
        }
        return instance;
    }

    /**
     * Reports permitPermissions when every permission is already granted (always below Android
     * 6.0); otherwise asks the user for the missing ones, and the answer goes to the activity's
     * onRequestPermissionsResult.
     */
    public void checkPermissions(Activity activity, String[] permissions, IPermissionsResult result) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            result.permitPermissions();
            return;
        }
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            result.permitPermissions();
        } else {
            // Only the permissions that are not yet granted are asked for, so ones the user
            // already allowed are not asked again.
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
        }
    }

    public interface IPermissionsResult {
        void permitPermissions();

        void refusePermissions();
    }
}
