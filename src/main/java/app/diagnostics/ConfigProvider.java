/*
 * Span processor that copies a set of attributes onto every span as it starts, taken from a
 * supplier that can be swapped at runtime. Nothing happens on span end, and shutdown reports
 * success immediately.
 */
package app.diagnostics;

import java.util.concurrent.atomic.AtomicReference;

import app.provider.AttributesSupplier;
import io.opentelemetry.api.common.Attributes;
import io.opentelemetry.api.common.Attributes;
import io.opentelemetry.context.Context;
import io.opentelemetry.sdk.common.CompletableResultCode;
import io.opentelemetry.sdk.trace.ReadableSpan;
import io.opentelemetry.sdk.trace.ReadWriteSpan;
import io.opentelemetry.sdk.trace.SpanProcessor;
import app.provider.ValueSupplier;

public final class ConfigProvider implements SpanProcessor {

    /**
     * The AtomicReference lets another thread replace or clear the supplier without locking;
     * onStart reads it once per span, so each span sees one consistent supplier.
     */
    public final AtomicReference<ValueSupplier<Attributes>> providerRef;

    public ConfigProvider(AttributesSupplier provider) {
        providerRef = new AtomicReference<>(provider);
    }

    @Override
    public final boolean isEndRequired() {
        // Returning false tells the SDK it may skip calling onEnd.
        return false;
    }

    @Override
    public final boolean isStartRequired() {
        // Returning true makes the SDK call onStart for each new span.
        return true;
    }

    @Override
    public final void onEnd(ReadableSpan emitter) {
    }

    @Override
    public final void onStart(Context tag, ReadWriteSpan emitter) {
        Attributes config;
        ValueSupplier<Attributes> provider = providerRef.get();

        // A cleared reference and a supplier returning null both fall back to the empty map, so
        // setAllAttributes never receives null.
        if (provider == null || (config = provider.get()) == null) {
            config = Attributes.empty();
        }
        emitter.setAllAttributes(config);
    }

    @Override
    public final void close() {
        // Uses the SpanProcessor default, which goes through shutdown.
        SpanProcessor.super.close();
    }

    @Override
    public final CompletableResultCode shutdown() {
        return CompletableResultCode.ofSuccess();
    }
}
