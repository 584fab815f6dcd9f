/*
 * Smooths a stream of location fixes. a(BDLocation) records each fix as the target d and seeds the
 * estimate e on the first one. a(b) turns the gap between d and e into a step built from three
 * parts: the current error, the running error sum, and the change between the two earlier errors.
 * Class o applies that step to e and reports it. a(listener) and a() flip the running flag and
 * post or remove field o, and b() resets every filter state.
 */
package com.baidu.location.indoor;

import android.location.Location;
import android.os.Handler;

import com.baidu.location.BDLocation;

public class n {
    a a;
    BDLocation c;
    long b = 450;//上报间隔
    /**
     * Latest measured point as (latitude, longitude); null until a fix arrives and again after
     * b(), which makes a(b) return null.
     */
    private b d = null;

    /**
     * Smoothed estimate, seeded from the first fix after a reset and advanced by class o.
     */
    b e = null;

    /**
     * f, h and i hold the error before last, the last error and the running error sum that a(b)
     * combines.
     */
    private b f = new b();
    private b g = new b();
    private b h = new b();
    private b i = new b();
    BDLocation j = null;
    /**
     * Time of the last report; -1 lets the first time check after a reset pass.
     */
    long k = -1;
    private boolean l = false;

    Handler m = new Handler();
    private Runnable n = new o(this);

    Runnable o = new p(this);


    public interface a {
        public void a(final BDLocation location);
    }


    class b {

        public double a = 0.;
        public double b = 0.;

        public b() {
            a = 0.;
            b = 0.;
        }

        public b(final double a, final double b) {
            this.a = a;
            this.b = b;
        }

        /**
         * 拷贝构造
         */
        public b(final b another) {
            this.a = another.a;
            this.b = another.b;
        }

        public b a(final double scale) {
            return new b(a * scale, b * scale);
        }


        public b a(final b another) {
            return new b(a - another.a, b - another.b);
        }


        public b b(final b another) {
            return new b(a + another.a, b + another.b);
        }

        /**
         * True only when both components are nonzero and below threshold; for example (0, 1e-7)
         * with threshold 2e-6 gives false because of the zero.
         */
        public boolean b(final double threshold) {
            final double absX = Math.abs(a);
            final double absY = Math.abs(b);
            if (absX > 0 && absX < threshold && absY > 0 && absY < threshold) {
                return true;
            } else {
                return false;
            }
        }


    }


    /**
     * 计算下一个位置的增量。
     */
    b a(final b target) {

        if (this.d == null || target == null) {
            return null;
        }

        // The error is measured point minus estimate. With f, h and i zeroed, d=(10,20) and
        // target=(9,19) give error (1,1), i (1,1) and history (0,0), so the result is 0.2+0.01 =
        // (0.21,0.21).
        final b errorDirection = this.d.a(target);

        i = i.b(errorDirection);
        // Difference of the two previous errors, taken before f and h shift, so the current error
        // is not part of it.
        final b currentHistory = h.a(f);

        f = new b(h);
        h = new b(errorDirection);

        final b result = errorDirection.a(0.2)
                .b(i.a(0.01))
                .b(currentHistory.a(-0.02));

        return result;
    }


    public void a() {
        if (!l) {
            return;
        }
        l = false;
        m.removeCallbacks(o);
        b();
    }

    /**
     * Starts the loop: the listener receives the smoothed positions until a() stops it.
     */
    public void a(final a listener) {
        if (l) {
            return;
        }
        this.a = listener;
        l = true;
        m.post(o);
    }

    public void a(final long msecs) {
        b = msecs;
    }

    public synchronized void a(final BDLocation location) {
        final double lat = location.getLatitude();
        final double lng = location.getLongitude();


        this.c = location;

        d = new b(lat, lng);
        if (this.e == null) {
            this.e = new b(lat, lng);
        }

        if (j == null) {
            j = new BDLocation(location);
        } else {
            final double orgLat = j.getLatitude();
            final double orgLng = j.getLongitude();
            final float gap[] = new float[2];
            Location.distanceBetween(orgLat, orgLng, lat, lng, gap);
            // A jump of more than 10 m replaces j outright; a shorter move averages old and new,
            // so 0.0 and 0.0002 give 0.0001.
            if (gap[0] > 10.) {
                j.setLatitude(lat);
                j.setLongitude(lng);
            } else {
                j.setLatitude((orgLat + lat) / 2.);
                j.setLongitude((orgLng + lng) / 2.);
            }
        }
    }

    public void b() {
        k = -1;
        e = null;
        d = null;
        f = new b();
        g = new b();
        h = new b();
        i = new b();
    }

    public boolean c() {
        return this.l;
    }
}
