/*
 * Implements Tracer with a spanBuilder that returns null; used as an unconfigured default.
 */
package app.startup;

import io.opentelemetry.api.trace.SpanBuilder;
import io.opentelemetry.api.trace.Tracer;

public final class NoopTracer implements Tracer {
    @Override
    public SpanBuilder spanBuilder(String spanName) {
        return null;
    }
}
