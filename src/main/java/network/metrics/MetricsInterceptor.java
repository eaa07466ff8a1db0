/*
 * Lets the cache tracker adjust each tagged request before it is sent, leaving untagged requests
 * untouched.
 */
package network.metrics;

import java.io.IOException;

import app.converter.TypeConverter;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Interceptor;

import tagging.CallTag;

import tracking.CacheTracker;
import tracking.TrackerHolder;

import okhttp3.internal.http.RealInterceptorChain;

public final class MetricsInterceptor implements Interceptor {

    public final CacheTracker cacheTracker;
    public final TypeConverter tagStore;

    public MetricsInterceptor(CacheTracker cacheTracker, TypeConverter typeConverter) {
        this.cacheTracker = cacheTracker;
        this.tagStore = typeConverter;
    }

    @Override // okhttp3.Interceptor
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        // The casts assume OkHttp's real chain and a TrackerHolder tracker; other types throw
        // ClassCastException.
        RealInterceptorChain realChain = (RealInterceptorChain) chain;
        Request request = realChain.request();
        CallTag tag = TypeConverter.getTag(request);
        if (tag == null) {
            return realChain.proceed(request);
        }
        // finalizeJob receives a builder copied from the request along with RequestHeaderSetter;
        // the built copy, not the original, continues down the chain.
        Request.Builder builder = request.newBuilder();
        ((TrackerHolder) this.cacheTracker).tracker.finalizeJob(tag, builder, RequestHeaderSetter.INSTANCE);
        return realChain.proceed(builder.build());
    }
}
