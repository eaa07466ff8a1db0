package app.fragment.tracking;

import io.opentelemetry.api.trace.SpanBuilder;
import io.opentelemetry.api.trace.Tracer;

/**
 * Default router; spanBuilder() returns null for every span name.
 */
public final class NullRouter implements Tracer {

    @Override
    public final SpanBuilder spanBuilder(String s) {
        return null;
    }
}
