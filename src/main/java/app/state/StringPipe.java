package app.state;

import androidx.annotation.Nullable;

import callback.PipeCallback;

import monitor.PageMonitor;

import app.provider.ValueSupplier;

public final class StringPipe {

    @Nullable
    public PipeCallback callback;

    @Nullable
    public PageMonitor listener;

    public final ValueSupplier<String> source;

    public StringPipe(ValueSupplier<String> valueSource) {
        source = valueSource;
    }

    /**
     * The listener is read once into a local, so a concurrent clear between check and call cannot
     * cause a null call.
     */
    public final void notifyListener(String value) {
        PageMonitor monitorVar = this.listener;
        if (monitorVar != null) {
            monitorVar.onValue(value);
        }
    }
}
