/*
 * Runs one smoothing tick. It asks the owner for the step from e toward the latest fix and adds it
 * to e. It reports e to the listener when the step is not negligible and the interval has passed,
 * then reposts the owner's field o after 450 ms.
 */
package com.baidu.location.indoor;

import com.baidu.location.BDLocation;

class o implements Runnable {

    final n a;

    o(final n owner) {
        this.a = owner;
    }

    @Override
    public void run() {
        //每次循环需要进行平滑滤波
        final n.b filtered = a.a(a.e);
        if (filtered != null && a.a != null) {
            a.e = a.e.b(filtered);
            final long now = System.currentTimeMillis();
            //正式上报结果
            if (!filtered.b(0.000002) && now - a.k > a.b) {
                final BDLocation location = new BDLocation(a.c);
                location.setLatitude(a.e.a);
                location.setLongitude(a.e.b);
                a.a.a(location);
                a.k = now;
            }
        }

        a.m.postDelayed(a.o, 450);
    }
}
