package app.diagnostics;

import java.util.concurrent.atomic.AtomicReference;

import app.provider.AttributesSupplier;
import attributes.ArrayAttributeMap;
import attributes.AttributeMap;
import context.CallTag;
import results.OperationResult;
import tracing.FinishedSpan;
import tracing.MutableSpan;
import tracing.SpanHook;
import app.provider.ValueSupplier;

public final class ConfigProvider implements SpanHook {

    public final AtomicReference<ValueSupplier<AttributeMap>> providerRef;

    public ConfigProvider(AttributesSupplier provider) {
        // The AtomicReference lets the supplier be replaced or cleared while spans start on other
        // threads.
        providerRef = new AtomicReference<>(provider);
    }

    @Override
    public final boolean handlesEnd() {
        // Only span start is handled, which is why onEnd is empty.
        return false;
    }

    @Override
    public final boolean handlesStart() {
        return true;
    }

    @Override
    public final void onEnd(FinishedSpan emitter) {
    }

    @Override
    public final void onStart(CallTag tag, MutableSpan emitter) {
        AttributeMap config;
        ValueSupplier<AttributeMap> provider = providerRef.get();

        // A cleared reference and a supplier returning null both fall back to the empty map, so
        // putAllAttributes never receives null.
        if (provider == null || (config = provider.get()) == null) {
            config = ArrayAttributeMap.EMPTY;
        }
        emitter.putAllAttributes(config);
    }

    @Override
    public final void close() {
        androidx.appcompat.app.e_2.a(this);
    }

    @Override
    public final OperationResult shutdown() {
        return OperationResult.SUCCESS;
    }
}
