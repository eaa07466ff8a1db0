package network.metrics;

import java.io.IOException;

import app.converter.TypeConverter;

import p20.e0_2;
import p20.j0_2;
import p20.z_2;

import tagging.CallTag;

import tracking.CacheTracker;
import tracking.TrackerHolder;

import u20.g_2;

public final class MetricsInterceptor implements z_2 {

    public final CacheTracker cacheTracker;
    public final TypeConverter tagStore;

    public MetricsInterceptor(CacheTracker cacheTracker, TypeConverter typeConverter) {
        this.cacheTracker = cacheTracker;
        this.tagStore = typeConverter;
    }

    @Override // p20.z_2
    public final j0_2 intercept(z_2.a_2 chain) throws IOException {
        g_2 realChain = (g_2) chain;
        e0_2 request = realChain.e;
        CallTag tag = TypeConverter.getTag(request);
        if (tag == null) {
            return realChain.a(request);
        }
        e0_2.a_2 builder = request.b();
        ((TrackerHolder) this.cacheTracker).tracker.finalizeJob(tag, builder, RequestHeaderSetter.INSTANCE);
        return realChain.a(builder.b());
    }
}
