package app.provider2;

import app.startup.StartupTracker;

import app.state.StringPipe;

import app.provider.ValueSupplier;

/**
 * Reading Holder.pipe in get() triggers Holder's class initialization if it hasn't run yet.
 */
public final class GlobalStateProvider implements ValueSupplier {

    @Override
    public final Object get() {
        // Only touches the shared pipe; this provider itself supplies nothing.
        StringPipe pipe = StartupTracker.Holder.pipe;
        return null;
    }
}
