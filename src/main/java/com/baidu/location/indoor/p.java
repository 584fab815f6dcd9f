package com.baidu.location.indoor;

import com.baidu.location.BDLocation;

/**
 * The smoothing loop started by n.a(a): one filter step per run, as in o, re-posted every 450 ms
 * for as long as the loop is on (n.c()); n.a() stops it.
 */
class p implements Runnable {

    final n a;

    p(final n owner) {
        this.a = owner;
    }

    @Override
    public void run() {
        final n.b filtered = a.a(a.e);
        // Nothing moves or is reported until both a fix and a listener exist.
        if (filtered != null && a.a != null) {
            a.e = a.e.b(filtered);
            final long now = System.currentTimeMillis();
            if (!filtered.b(0.000002) && now - a.k > a.b) {
                final BDLocation location = new BDLocation(a.c);
                location.setLatitude(a.e.a);
                location.setLongitude(a.e.b);
                a.a.a(location);
                a.k = now;
            }
        }

        if (a.c()) {
            a.m.postDelayed(a.o, 450);
        }
    }
}
