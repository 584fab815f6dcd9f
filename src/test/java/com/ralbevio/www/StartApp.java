package com.ralbevio.www;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.ralbevio.www.activity.HomeActivity;
import com.ralbevio.www.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app as the host would: the Application and the launcher activity, with the backend
 * stand-in running; the splash runs out, a new user registered through the stand-in logs in, and
 * each screen reached is saved as a picture under target/screens/. Run: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Steps.backend();
        MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        shot(splash, "1-splash");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        LoginActivity login = Steps.next(splash, LoginActivity.class);
        shot(login, "2-login");

        String phone = "13900000001";
        Steps.post("Login/sendPhoneCode", "phone", phone, "type", "1");
        Steps.post("Login/register", "phone", phone, "code", Steps.backend().state.smsCode(phone, "1"),
                "password", "pass1234");
        ((EditText) login.findViewById(R.id.edit_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.edit_pass)).setText("pass1234");
        login.findViewById(R.id.checkbox).performClick();
        login.findViewById(R.id.tv_btn_login).performClick();
        Steps.idleUntil(login::isFinishing);
        HomeActivity home = Steps.next(login, HomeActivity.class);
        Steps.idleUntil(StartApp::settled);
        shot(home, "3-home");
        int[] tabs = {R.id.rb_buss, R.id.rb_order, R.id.rb_self};
        String[] names = {"4-listings", "5-orders", "6-me"};
        for (int i = 0; i < tabs.length; i++) {
            home.findViewById(tabs[i]).performClick();
            Steps.idleUntil(StartApp::settled);
            shot(home, names[i]);
        }
    }

    /** Gives the replies a moment to arrive: true after the looper has been idle for half a second. */
    private static boolean settled() {
        long t = System.currentTimeMillis();
        while (System.currentTimeMillis() - t < 500) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        return true;
    }

    private static void shot(Activity activity, String name) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file);
    }
}
