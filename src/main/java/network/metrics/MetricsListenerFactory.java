package network.metrics;

import androidx.annotation.NonNull;

import app.converter.TypeConverter;

import caching.EventCache;

import p20.f_2;
import p20.t_2;

public final class MetricsListenerFactory implements t_2.c_2 {

    public final EventCache tracker;
    public final TypeConverter tagStore;

    public MetricsListenerFactory(EventCache eventCache, TypeConverter typeConverter) {
        this.tracker = eventCache;
        this.tagStore = typeConverter;
    }

    @Override // p20.t_2.c_2
    @NonNull
    public final t_2 create(@NonNull f_2 call) {
        return new MetricsEventListener(this.tracker, this.tagStore);
    }
}
