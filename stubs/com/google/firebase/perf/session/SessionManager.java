// Stand-in for Firebase Performance Monitoring (firebase-perf, served by no registry): records nothing and sends nothing.
package com.google.firebase.perf.session;

import android.content.Context;

/** Keeps the current performance session. */
public class SessionManager {
    private static final SessionManager instance = new SessionManager();

    private PerfSession perfSession = PerfSession.create();

    public static SessionManager getInstance() {
        return instance;
    }

    public PerfSession perfSession() {
        return perfSession;
    }

    /** Runs when a session starts in the app: it becomes the current one. No gauges are collected. */
    public static void b(SessionManager manager, Context context, PerfSession session) {
        if (manager != null && session != null) {
            manager.perfSession = session;
        }
    }
}
