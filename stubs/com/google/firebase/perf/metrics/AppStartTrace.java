// Stand-in for Firebase Performance Monitoring (firebase-perf, served by no registry): records nothing and sends nothing.
package com.google.firebase.perf.metrics;

import com.google.firebase.perf.util.Timer;

/** The times of the app start: h process start, i UI start, j first draw, k end of start. */
public class AppStartTrace {
    public Timer h = new Timer();
    public Timer i = new Timer();
    public Timer j = new Timer();
    public Timer k = new Timer();
}
