package app.provider2;

import app.startup.StartupTracker;

import app.state.StringPipe;

import app.provider.ValueSupplier;

/**
 * Reading Builder.defaultSpan in get() triggers Builder's class initialization if it hasn't run yet.
 */
public final class GlobalStateProvider implements ValueSupplier {

    @Override
    public final Object get() {
        // Only touches the shared pipe; this provider itself supplies nothing.
        StringPipe pipe = StartupTracker.Builder.defaultSpan;
        return null;
    }
}
