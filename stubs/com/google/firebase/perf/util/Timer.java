// Stand-in for Firebase Performance Monitoring (firebase-perf, served by no registry): records nothing and sends nothing.
package com.google.firebase.perf.util;

/** A point in time: b is the wall clock in microseconds, and a monotonic reading gives the elapsed times. */
public class Timer {
    public long b;
    private final long nanos;

    public Timer() {
        b = System.currentTimeMillis() * 1000L;
        nanos = System.nanoTime();
    }

    /** Microseconds since this timer was taken. */
    public long c() {
        return (System.nanoTime() - nanos) / 1000L;
    }

    /** Microseconds from this timer to the later one. */
    public long d(Timer end) {
        return (end.nanos - nanos) / 1000L;
    }
}
