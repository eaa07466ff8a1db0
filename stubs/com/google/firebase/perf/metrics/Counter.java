// Stand-in for Firebase Performance Monitoring (firebase-perf, served by no registry): records nothing and sends nothing.
package com.google.firebase.perf.metrics;

import java.util.concurrent.atomic.AtomicLong;

/** A named counter of a trace: b its name, c its count. */
public class Counter {
    public final String b;
    public final AtomicLong c = new AtomicLong();

    public Counter(String name) {
        b = name;
    }
}
