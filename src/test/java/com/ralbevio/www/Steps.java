package com.ralbevio.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralbevio.www.bean.UserBean;
import com.ralbevio.www.frame.config.NetConfig;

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
 * main looper driven until a reply has arrived, and the screen an activity started.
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
        post("Login/sendPhoneCode", "phone", phone, "type", "1");
        post("Login/register", "phone", phone, "code", backend().state.smsCode(phone, "1"),
                "password", "pass1234", "repassword", "pass1234");
        JsonObject data = post("Login/login", "phone", phone, "password", "pass1234").getAsJsonObject("data");
        UserBean user = new UserBean();
        user.setId(data.get("id").getAsInt());
        user.setToken(data.get("token").getAsString());
        UserBean.saveUserBean(RuntimeEnvironment.getApplication(), user);
        return user;
    }
}
