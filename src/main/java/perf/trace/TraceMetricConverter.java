/*
 * Turns a Firebase Performance Trace into an m_2 by filling an m_2 builder from the trace's
 * fields, counters, attributes and sessions. Subtraces are converted recursively, each by a new
 * converter, and the results are added to the same builder.
 */
package perf.trace;

import androidx.annotation.NonNull;

import com.google.firebase.perf.metrics.Counter;
import com.google.firebase.perf.metrics.Trace;
import com.google.firebase.perf.session.PerfSession;

import fh.k_2;
import fh.m_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class TraceMetricConverter {
    public final Trace trace;

    public TraceMetricConverter(@NonNull Trace trace) {
        this.trace = trace;
    }

    public final m_2 build() {
        m_2.b_2 builder = m_2.z();
        builder.s(this.trace.f);
        builder.q(this.trace.m.b);
        builder.r(this.trace.m.d(this.trace.n));
        for (Counter next : this.trace.g.values()) {
            builder.p(next.c.get(), next.b);
        }
        List<Trace> subtraces = this.trace.j;
        if (!subtraces.isEmpty()) {
            for (Trace traceMetricConverter : subtraces) {
                // Recursion depth follows subtrace nesting; each child becomes one m_2 added
                // through m.
                builder.m(new TraceMetricConverter(traceMetricConverter).build());
            }
        }
        builder.o(this.trace.getAttributes());
        List<PerfSession> sessions;
        // Copy the non-null sessions while holding the session list's lock.
        synchronized (this.trace.i) {
            ArrayList<PerfSession> nonNullSessions = new ArrayList<>();
            for (PerfSession session : this.trace.i) {
                if (session != null) {
                    nonNullSessions.add(session);
                }
            }
            // The copy is taken under the list's lock, so later changes to trace.i do not reach
            // the sessions passed to PerfSession.d.
            sessions = Collections.unmodifiableList(nonNullSessions);
        }
        k_2[] perfSessions = PerfSession.d(sessions);
        // A null result from PerfSession.d leaves the builder without sessions.
        if (perfSessions != null) {
            builder.i(Arrays.asList(perfSessions));
        }
        return builder.build();
    }
}
