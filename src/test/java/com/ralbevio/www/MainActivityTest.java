/*
 * Builds the splash activity and steps Robolectric's main-looper clock past three seconds,
 * checking that it first waits, then finishes and opens the login screen with its phone and
 * password fields.
 */
package com.ralbevio.www;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ralbevio.www.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void splashOpensTheLoginScreenAfterThreeSeconds() {
        MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        // 2900 ms leaves the three-second mark unreached, so nothing is started and the splash is
        // not finishing; the next 200 ms carries the clock to 3100 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(splash.isFinishing());
        LoginActivity login = Steps.next(splash, LoginActivity.class);
        assertNotNull(login.findViewById(R.id.edit_phone));
        assertNotNull(login.findViewById(R.id.edit_pass));
    }
}
