// Stand-in for Firebase Performance Monitoring (firebase-perf, served by no registry): records nothing and sends nothing.
package com.google.firebase.perf.metrics;

import com.google.firebase.perf.session.PerfSession;
import com.google.firebase.perf.util.Timer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A named span: f its name, m its start and n its end, g its counters by name, i the sessions it ran
 * in, j its subtraces.
 */
public class Trace {
    public final String f;
    public final Map<String, Counter> g = new ConcurrentHashMap<>();
    public final List<PerfSession> i = Collections.synchronizedList(new ArrayList<>());
    public final List<Trace> j = Collections.synchronizedList(new ArrayList<>());
    public Timer m;
    public Timer n;
    private final Map<String, String> attributes = new ConcurrentHashMap<>();

    public Trace(String name) {
        f = name;
    }

    public void start() {
        m = new Timer();
    }

    public void stop() {
        n = new Timer();
    }

    public void putAttribute(String key, String value) {
        attributes.put(key, value);
    }

    public Map<String, String> getAttributes() {
        return new HashMap<>(attributes);
    }
}
