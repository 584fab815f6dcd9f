/*
 * Saves Serializable values under keys in one private preferences file. Each value is serialized,
 * its bytes are Base64-encoded and the text is stored; reading runs the same steps backwards. The
 * list helpers only delegate to the object pair, so a list and all its elements must be
 * Serializable. Failures either way are logged, and a failed read returns null just like a missing
 * key.
 */
package com.ralbevio.www.frame.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

/**
 * Stores Serializable objects in one SharedPreferences file, each as a Base64 string of its Java
 * serialization.
 */
public class SharedPrefrenceUtils {
    private static final String FILE_NAME = "share_data";
    private static final String TAG = "SharedPrefrenceUtils";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * If serialization throws, nothing is stored; a NotSerializableException, for example, is an
     * IOException and is only logged.
     */
    public static void putObject(Context context, String key, Object value) {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(value);
            // Closing flushes the stream's buffered bytes, so toByteArray sees the complete
            // serialization.
            oos.close();
            String data = Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT);
            // apply() updates the in-memory value at once and writes to disk in the background.
            getPreferences(context).edit().putString(key, data).apply();
        } catch (IOException e) {
            Log.e(TAG, "putObject " + key, e);
        }
    }

    /**
     * The object stored under key, or null when there is none.
     */
    public static Object getObject(Context context, String key) {
        String data = getPreferences(context).getString(key, null);
        if (data == null) {
            return null;
        }
        try {
            // Decoding uses the same Base64 flags as the encoding in putObject.
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(data, Base64.DEFAULT)));
            Object value = ois.readObject();
            ois.close();
            return value;
        } catch (IOException | ClassNotFoundException e) {
            Log.e(TAG, "getObject " + key, e);
            return null;
        }
    }

    public static void putSerializableList(Context context, String key, List<?> list) {
        putObject(context, key, list);
    }

    /**
     * Raw List: callers take it both with and without a (List<AreaInfo>) cast.
     */
    public static List getSerializableList(Context context, String key) {
        // If the stored value is not a List, this cast throws ClassCastException.
        return (List) getObject(context, key);
    }
}
