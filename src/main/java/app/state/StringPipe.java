/*
 * Holds a string supplier fixed at construction, plus an optional tracing span and scope that are
 * set from outside. notifyListener records strings on that span.
 */
package app.state;

import androidx.annotation.Nullable;

import io.opentelemetry.context.Scope;

import io.opentelemetry.api.trace.Span;

import app.provider.ValueSupplier;

public final class StringPipe {

    @Nullable
    public Scope callback;

    @Nullable
    public Span listener;

    public final ValueSupplier<String> source;

    public StringPipe(ValueSupplier<String> valueSource) {
        source = valueSource;
    }

    /**
     * Does nothing while no span is set. Otherwise the value becomes the name of an event added to
     * the span.
     */
    public final void notifyListener(String value) {
        Span monitorVar = this.listener;
        if (monitorVar != null) {
            monitorVar.addEvent(value);
        }
    }
}
