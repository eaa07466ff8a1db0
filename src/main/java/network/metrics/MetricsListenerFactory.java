/*
 * Supplies OkHttp with a new MetricsEventListener per call, sharing one EventCache and
 * TypeConverter across them.
 */
package network.metrics;

import androidx.annotation.NonNull;

import app.converter.TypeConverter;

import caching.EventCache;

import okhttp3.Call;
import okhttp3.EventListener;

public final class MetricsListenerFactory implements EventListener.Factory {

    public final EventCache tracker;
    public final TypeConverter tagStore;

    public MetricsListenerFactory(EventCache eventCache, TypeConverter typeConverter) {
        this.tracker = eventCache;
        this.tagStore = typeConverter;
    }

    @Override // okhttp3.EventListener.Factory
    @NonNull
    public final EventListener create(@NonNull Call call) {
        // A fresh instance per call keeps each call's stored response separate from concurrent
        // calls.
        return new MetricsEventListener(this.tracker, this.tagStore);
    }
}
