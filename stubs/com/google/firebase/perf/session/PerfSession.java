// Stand-in for Firebase Performance Monitoring (firebase-perf, served by no registry): records nothing and sends nothing.
package com.google.firebase.perf.session;

import com.google.firebase.perf.util.Timer;
import java.util.UUID;

/** One performance session: an id and the time it began. */
public class PerfSession {
    public final String b;
    public final Timer c;

    public PerfSession(String sessionId, Timer creationTime) {
        b = sessionId;
        c = creationTime;
    }

    public static PerfSession create() {
        return new PerfSession(UUID.randomUUID().toString().replace("-", ""), new Timer());
    }
}
