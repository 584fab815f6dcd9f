/*
 * Starts an activity of a given class from any context, optionally adding extras and a data URI to
 * the intent.
 */
package com.ralbevio.www.frame.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class OpactivityUtils {

    public static void openActivity(Context context, Class<? extends Activity> cls, Bundle bundle) {
        // The short form sends no URI.
        openActivity(context, cls, bundle, null);
    }

    /**
     * Starts cls with the extras and the data uri; either may be null.
     */
    public static void openActivity(Context context, Class<? extends Activity> cls, Bundle bundle, Uri uri) {
        Intent intent = new Intent(context, cls);
        // The null checks let a caller pass only extras, only a URI, or neither.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (uri != null) {
            intent.setData(uri);
        }
        context.startActivity(intent);
    }
}
