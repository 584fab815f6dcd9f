package com.baidu.location.indoor;

/**
 * The smoothing loop started by n.a(a): while the loop is on (n.c()), each run is one filter step
 * of o, which re-posts this runnable after 450 ms; n.a() stops it.
 */
class p implements Runnable {

    final n a;
    private final o step;

    p(final n owner) {
        this.a = owner;
        this.step = new o(owner);
    }

    @Override
    public void run() {
        if (a.c()) {
            step.run();
        }
    }
}
