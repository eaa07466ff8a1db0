/*
 * Records timing marks and outcomes for each OkHttp call. callStart asks the EventCache whether
 * the call is dropped; a kept call gets a tag from cache.createTag, which is stored on the
 * request, and later events look that tag up again. Each phase event finds the tag's PageMonitor
 * and, while it is active, marks a named point such as fetchStart or domainLookupEnd.
 * responseHeadersEnd keeps the response so callEnd or callFailed can pass it, with any exception,
 * to the cache's record method.
 */
package network.metrics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.EventBuilders;

import app.converter.TypeConverter;

import caching.EventCache;

import clientmetrics.ClientMetrics;

import counters.CounterFactory;

import java.util.concurrent.ConcurrentHashMap;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import monitoring.CacheOutcome;
import monitoring.PageMonitor;

import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Call;
import okhttp3.Response;
import okhttp3.EventListener;

import tagging.CallTag;

import unnamed.ViewUtils2;

public final class MetricsEventListener extends EventListener {

    public static final int DEFAULT_VALUE = 0;

    public final EventCache<Request, Response> cacheDispatcher;
    public final TypeConverter tagStore;
    /**
     * Written by responseHeadersEnd and read at callEnd or callFailed; stays null when a call
     * fails before response headers arrive. The factory makes one listener per call, so no other
     * call overwrites it.
     */
    public Response response;

    public MetricsEventListener(EventCache eventCache, TypeConverter typeConverter) {
        this.cacheDispatcher = eventCache;
        this.tagStore = typeConverter;
    }

    @Override // okhttp3.EventListener
    public final void callEnd(@NonNull Call call) {
        Request request = call.request();
        CallTag tag = TypeConverter.getTag(request);
        PageMonitor jobOrDefault = ViewUtils2.getJobOrDefault(tag);
        // The monitor is looked up before the null check, so getJobOrDefault is handed the tag
        // even when the request carries none; either an inactive monitor or a missing tag skips
        // recording.
        if (!jobOrDefault.isActive() || tag == null) {
            return;
        }
        jobOrDefault.mark("fetchEnd");
        this.cacheDispatcher.record(tag, call.request(), this.response, null);
    }

    @Override // okhttp3.EventListener
    public final void callFailed(@NonNull Call call, @NonNull IOException exception) {
        Request request = call.request();
        CallTag tag = TypeConverter.getTag(request);
        PageMonitor jobOrDefault = ViewUtils2.getJobOrDefault(tag);
        if (!jobOrDefault.isActive() || tag == null) {
            return;
        }
        jobOrDefault.mark("fetchEnd");
        // Same as callEnd except the IOException is passed, so the record can tell failure from
        // success.
        this.cacheDispatcher.record(tag, call.request(), this.response, exception);
    }

    @Override // okhttp3.EventListener
    public final void callStart(@NonNull Call call) {
        CallTag tag = EventBuilders.b();
        Request request = call.request();
        EventCache<Request, Response> cache = this.cacheDispatcher;
        // With the cache disabled the starting tag is used as is and nothing is stored on the
        // request.
        if (cache.enabled) {
            CacheOutcome outcome = cache.outcomeSource.getOutcome();
            boolean dropped = cache.filter.isDropped(tag, outcome);
            if (dropped) {
                ClientMetrics clientMetrics = EventCache.metrics;
                if (clientMetrics.enabled) {
                    ConcurrentHashMap countersByName = clientMetrics.countersByName;
                    // computeIfAbsent on the ConcurrentHashMap creates the counters for this cache
                    // name once, even when calls start concurrently.
                    ClientMetrics.Counters counters = (ClientMetrics.Counters) countersByName.computeIfAbsent(cache.name, new CounterFactory(7));
                    // Count the dropped call under its outcome
                    switch (outcome.ordinal()) {
                        // Example: an outcome with ordinal 2 bumps thirdOutcomeCount; ordinals
                        // above 4 match no case and count nothing.
                        case 0:
                            counters.firstOutcomeCount.incrementAndGet();
                            break;
                        case 1:
                            counters.secondOutcomeCount.incrementAndGet();
                            break;
                        case 2:
                            counters.thirdOutcomeCount.incrementAndGet();
                            break;
                        case 3:
                            counters.fourthOutcomeCount.incrementAndGet();
                            break;
                        case 4:
                            counters.fifthOutcomeCount.incrementAndGet();
                            break;
                    }
                }
            }
            // Only kept calls get a cache-made tag stored on the request, which the later
            // callbacks and MetricsInterceptor read back through TypeConverter.getTag.
            if (!dropped) {
                tag = cache.createTag(tag, request);
                TypeConverter.tags.setTag(request, tag);
            }
        }
        // A dropped call still marks fetchStart if the original tag's monitor is active.
        PageMonitor jobOrDefault = ViewUtils2.getJobOrDefault(tag);
        if (jobOrDefault.isActive()) {
            jobOrDefault.mark("fetchStart");
        }
    }

    @Override // okhttp3.EventListener
    public final void connectEnd(@NonNull Call call, @NonNull InetSocketAddress inetSocketAddress, @NonNull Proxy proxy, @Nullable Protocol protocol) {
        // Each phase callback follows one pattern: find the request's tag, get its monitor, and
        // mark the phase only while the monitor is active.
        PageMonitor jobOrDefault = ViewUtils2.getJobOrDefault(TypeConverter.getTag(call.request()));
        if (jobOrDefault.isActive()) {
            jobOrDefault.mark("connectEnd");
        }
    }

    @Override // okhttp3.EventListener
    public final void connectStart(@NonNull Call call, @NonNull InetSocketAddress inetSocketAddress, @NonNull Proxy proxy) {
        PageMonitor jobOrDefault = ViewUtils2.getJobOrDefault(TypeConverter.getTag(call.request()));
        if (jobOrDefault.isActive()) {
            jobOrDefault.mark("connectStart");
        }
    }

    @Override // okhttp3.EventListener
    public final void dnsEnd(@NonNull Call call, @NonNull String str, @NonNull List<InetAddress> list) {
        PageMonitor jobOrDefault = ViewUtils2.getJobOrDefault(TypeConverter.getTag(call.request()));
        if (jobOrDefault.isActive()) {
            jobOrDefault.mark("domainLookupEnd");
        }
    }

    @Override // okhttp3.EventListener
    public final void dnsStart(@NonNull Call call, @NonNull String str) {
        PageMonitor jobOrDefault = ViewUtils2.getJobOrDefault(TypeConverter.getTag(call.request()));
        if (jobOrDefault.isActive()) {
            jobOrDefault.mark("domainLookupStart");
        }
    }

    @Override // okhttp3.EventListener
    public final void requestHeadersStart(@NonNull Call call) {
        PageMonitor jobOrDefault = ViewUtils2.getJobOrDefault(TypeConverter.getTag(call.request()));
        if (jobOrDefault.isActive()) {
            jobOrDefault.mark("requestStart");
        }
    }

    @Override // okhttp3.EventListener
    public final void responseBodyEnd(@NonNull Call call, long byteCount) {
        PageMonitor jobOrDefault = ViewUtils2.getJobOrDefault(TypeConverter.getTag(call.request()));
        if (jobOrDefault.isActive()) {
            jobOrDefault.mark("responseEnd");
        }
    }

    @Override // okhttp3.EventListener
    public final void responseHeadersEnd(@NonNull Call call, @NonNull Response response) {
        // Only the response is kept; no timing mark is made at this point.
        this.response = response;
    }

    @Override // okhttp3.EventListener
    public final void responseHeadersStart(@NonNull Call call) {
        PageMonitor jobOrDefault = ViewUtils2.getJobOrDefault(TypeConverter.getTag(call.request()));
        if (jobOrDefault.isActive()) {
            jobOrDefault.mark("responseStart");
        }
    }

    /**
     * OkHttp fires this only for TLS connections, so plain-HTTP calls never get a
     * secureConnectionStart mark.
     */
    @Override // okhttp3.EventListener
    public final void secureConnectStart(@NonNull Call call) {
        PageMonitor jobOrDefault = ViewUtils2.getJobOrDefault(TypeConverter.getTag(call.request()));
        if (jobOrDefault.isActive()) {
            jobOrDefault.mark("secureConnectionStart");
        }
    }
}
