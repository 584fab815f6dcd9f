/*
 * Drives an n object on Robolectric's main looper and records each location handed to the listener
 * set with a(listener). The test expects the first fix back unchanged, then over 60 simulated
 * seconds a run of reports that are each closer to the second fix than the first fix was, with the
 * last within 5 m. After the no-argument a(), it expects no reports at all.
 */
package com.ralbevio.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.location.Location;
import android.os.Looper;

import com.baidu.location.BDLocation;
import com.baidu.location.indoor.n;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.baidu.location.indoor") // its loop then reads the looper's clock
public class LocationFilterTest {

    @Test
    public void smoothedPositionsMoveFromTheFirstFixToTheNewestUntilStopped() {
        List<BDLocation> reports = new ArrayList<>();
        n filter = new n();
        filter.a(location -> reports.add(location));
        BDLocation first = fix(23.1300, 113.3300);
        BDLocation newest = fix(23.1310, 113.3310);

        filter.a(first);
        idle(1);
        assertEquals(first.getLatitude(), reports.get(0).getLatitude(), 0);
        assertEquals(first.getLongitude(), reports.get(0).getLongitude(), 0);

        // Reports from here on follow the second fix; subList views only those.
        int before = reports.size();
        filter.a(newest);
        idle(60);
        List<BDLocation> smoothed = reports.subList(before, reports.size());
        assertTrue(smoothed.size() > 5);
        assertNotEquals(first.getLatitude(), smoothed.get(0).getLatitude(), 0);
        // gap is the straight distance from the first fix to the newest, and every later report
        // must be strictly closer than that.
        float gap = metres(first, newest);
        for (BDLocation location : smoothed) {
            assertTrue(metres(location, newest) < gap);
        }
        assertTrue(metres(smoothed.get(smoothed.size() - 1), newest) < 5);

        // After the no-argument a(), a new fix and ten idle seconds must add nothing.
        filter.a();
        int stopped = reports.size();
        filter.a(first);
        idle(10);
        assertEquals(stopped, reports.size());
    }

    private static BDLocation fix(double latitude, double longitude) {
        BDLocation location = new BDLocation();
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }

    private static float metres(BDLocation from, BDLocation to) {
        float[] result = new float[1];
        Location.distanceBetween(from.getLatitude(), from.getLongitude(), to.getLatitude(), to.getLongitude(), result);
        return result[0];
    }

    /**
     * Advancing the paused main looper's clock runs every task that falls due in that span.
     */
    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
