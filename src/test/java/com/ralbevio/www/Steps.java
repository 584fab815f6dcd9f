package com.ralbevio.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralbevio.www.activity.HomeActivity;
import com.ralbevio.www.bean.UserBean;
import com.ralbevio.www.constants.SpConstant;
import com.ralbevio.www.fragment.SelfFragment;
import com.ralbevio.www.frame.config.NetConfig;
import com.ralbevio.www.frame.utils.SharedPrefrenceUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import stubserver.Backend;

/**
 * What the tests share: the backend stand-in, started once and pointed at by the app, the paused
 * main looper driven until a reply has arrived, the screen an activity started, other users, and
 * the taps, texts and lists of the screens.
 */
public final class Steps {
    private static Backend backend;

    private Steps() {
    }

    /** Starts the backend stand-in on a free port (once) and points the app at it. */
    public static Backend backend() {
        if (backend == null) {
            backend = Backend.start(0);
        }
        NetConfig.BASE_URL = backend.baseUrl();
        return backend;
    }

    /** Points the app at a port where nothing listens, so that its requests fail as with no network, until backend(). */
    public static void offline() {
        try (java.net.ServerSocket closed = new java.net.ServerSocket(0)) {
            NetConfig.BASE_URL = "http://127.0.0.1:" + closed.getLocalPort() + "/";
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Offline, a refresh and then a load-more each start and fail with the network toast, so each
     * ended its spinner; online again, the next load-more starts.
     */
    public static void failsOfflineThenLoadsMore(SmartRefreshLayout refresh) {
        int toasts = ShadowToast.shownToastCount();
        offline();
        assertTrue("a spinner was left running", refresh.autoRefresh());
        idleUntil(() -> ShadowToast.shownToastCount() == toasts + 1);
        assertTrue("a spinner was left running", refresh.autoLoadMore());
        idleUntil(() -> ShadowToast.shownToastCount() == toasts + 2);
        assertEquals("网络错误，请稍后重试", toast());
        backend();
        assertTrue("a spinner was left running", refresh.autoLoadMore());
    }

    /** Runs the main looper until cond holds, while the app's requests run on their own threads. */
    public static void idleUntil(BooleanSupplier cond) {
        long deadline = System.currentTimeMillis() + 15_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out; last toast: " + toast());
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Builds the activity that from started last, as Android would start it. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Posts a form to the backend stand-in as the app does, and returns the reply envelope. */
    public static JsonObject post(String path, String... keyValues) {
        try {
            StringBuilder form = new StringBuilder();
            for (int i = 0; i < keyValues.length; i += 2) {
                form.append(i == 0 ? "" : "&").append(keyValues[i]).append('=')
                        .append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL(backend().baseUrl() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            String body = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            return JsonParser.parseString(body).getAsJsonObject();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Registers a user through the backend stand-in, logs in and stores the user as the login
     * screen does, so that the app starts signed in.
     */
    public static UserBean signIn(String phone) {
        return signIn(account(phone));
    }

    /** Registers and logs in a user through the stand-in only (the app keeps its own user): his id and token. */
    public static JsonObject account(String phone) {
        post("Login/sendPhoneCode", "phone", phone, "type", "1");
        post("Login/register", "phone", phone, "code", backend().state.smsCode(phone, "1"),
                "password", "pass1234", "repassword", "pass1234");
        return post("Login/login", "phone", phone, "password", "pass1234").getAsJsonObject("data");
    }

    /** Stores the user of a login reply (id, token) as the login screen does, so the app runs as him. */
    public static UserBean signIn(JsonObject user) {
        UserBean bean = new UserBean();
        bean.setId(user.get("id").getAsInt());
        bean.setToken(user.get("token").getAsString());
        UserBean.saveUserBean(RuntimeEnvironment.getApplication(), bean);
        return bean;
    }

    /** The id of a user from a login reply. */
    public static String id(JsonObject user) {
        return user.get("id").getAsString();
    }

    /** The token of a user from a login reply. */
    public static String token(JsonObject user) {
        return user.get("token").getAsString();
    }

    /** The text of the TextView with the id on the screen. */
    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The text of the TextView with the id under root. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Types the text into the EditText with the id. */
    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Taps the view with the id on the screen, then the main looper runs. */
    public static void click(Activity activity, int id) {
        click(activity.getWindow().getDecorView(), id);
    }

    /** Taps the view with the id under root, then the main looper runs (ButterKnife takes one tap per frame). */
    public static void click(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the text into the field and presses Enter. */
    public static void enter(EditText field, String text) {
        field.setText(text);
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    /** The popup shown last, once the main looper has run. */
    public static PopupWindow popup() {
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no popup", window);
        return window;
    }

    /** Runs the main looper, then lays the view out on a tall screen, so that a list's rows exist as views. */
    public static void layout(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 1080, Math.max(v.getMeasuredHeight(), 1));
    }

    /** The first shown TextView under root showing exactly this text, or null. */
    public static View find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View v = find(g.getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** Lays the list out and returns the row showing this text, or null. */
    public static View row(RecyclerView list, String text) {
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Taps the row of the list showing this text, then the main looper runs. */
    public static void clickRow(RecyclerView list, String text) {
        View row = row(list, text);
        assertNotNull("no row " + text, row);
        assertTrue(row.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the label and picks province, city and county in the area popup it opens. */
    public static void pickArea(Activity form, int label, String province, String city, String county) {
        assertTrue(form.findViewById(label).performClick());
        View popup = popup().getContentView();
        RecyclerView provinces = popup.findViewById(R.id.province_recycle);
        idleUntil(() -> provinces.getAdapter().getItemCount() > 0);
        clickRow(provinces, province);
        clickRow(popup.findViewById(R.id.city_recycle), city);
        clickRow(popup.findViewById(R.id.area_recycle), county);
    }

    /** The signed-in user's home screen, once it has cached the area tree that the area pickers read. */
    public static HomeActivity home() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idleUntil(() -> SharedPrefrenceUtils.getSerializableList(home, SpConstant.AllLocation) != null);
        return home;
    }

    /** Taps the Me tab and waits for Users/center to fill the header; returns the Me page. */
    public static View openMe(HomeActivity home) {
        click(home, R.id.rb_self);
        View me = home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SelfFragment).findFirst().get().getView();
        idleUntil(() -> !"未登录".equals(text(me, R.id.tv_user_name)));
        return me;
    }
}
