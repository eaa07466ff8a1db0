package network.metrics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.r_2;

import app.converter.TypeConverter;

import caching.EventCache;

import clientmetrics.ClientMetrics;

import counters.CounterFactory;

import j$.util.concurrent.ConcurrentHashMap;
import j$.util.concurrent.ConcurrentMap$_EL;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import monitoring.CacheOutcome;
import monitoring.PageMonitor;

import p20.d0_2;
import p20.e0_2;
import p20.f_2;
import p20.j0_2;
import p20.t_2;

import tagging.CallTag;

import unnamed.ViewUtils2;

public final class MetricsEventListener extends t_2 {

    public static final int DEFAULT_VALUE = 0;

    public final EventCache<e0_2, j0_2> cacheDispatcher;
    public final TypeConverter tagStore;
    public j0_2 response;

    public MetricsEventListener(EventCache eventCache, TypeConverter typeConverter) {
        this.cacheDispatcher = eventCache;
        this.tagStore = typeConverter;
    }

    @Override // p20.t_2
    public final void callEnd(@NonNull f_2 call) {
        e0_2 request = call.request();
        CallTag tag = TypeConverter.getTag(request);
        PageMonitor jobOrDefault = ViewUtils2.getJobOrDefault(tag);
        if (!jobOrDefault.isActive() || tag == null) {
            return;
        }
        jobOrDefault.mark("fetchEnd");
        this.cacheDispatcher.record(tag, call.request(), this.response, null);
    }

    @Override // p20.t_2
    public final void callFailed(@NonNull f_2 call, @NonNull IOException exception) {
        e0_2 request = call.request();
        CallTag tag = TypeConverter.getTag(request);
        PageMonitor jobOrDefault = ViewUtils2.getJobOrDefault(tag);
        if (!jobOrDefault.isActive() || tag == null) {
            return;
        }
        jobOrDefault.mark("fetchEnd");
        this.cacheDispatcher.record(tag, call.request(), this.response, exception);
    }

    @Override // p20.t_2
    public final void callStart(@NonNull f_2 call) {
        CallTag tag = r_2.b();
        e0_2 request = call.request();
        EventCache<e0_2, j0_2> cache = this.cacheDispatcher;
        if (cache.enabled) {
            CacheOutcome outcome = cache.outcomeSource.getOutcome();
            boolean dropped = cache.filter.isDropped(tag, outcome);
            if (dropped) {
                ClientMetrics clientMetrics = EventCache.metrics;
                if (clientMetrics.enabled) {
                    ConcurrentHashMap countersByName = clientMetrics.countersByName;
                    ClientMetrics.Counters counters = (ClientMetrics.Counters) ConcurrentMap$_EL.computeIfAbsent(countersByName, cache.name, new CounterFactory(7));
                    // Count the dropped call under its outcome
                    switch (outcome.ordinal()) {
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
            if (!dropped) {
                tag = cache.createTag(tag, request);
                TypeConverter.tags.setTag(request, tag);
            }
        }
        PageMonitor jobOrDefault = ViewUtils2.getJobOrDefault(tag);
        if (jobOrDefault.isActive()) {
            jobOrDefault.mark("fetchStart");
        }
    }

    @Override // p20.t_2
    public final void connectEnd(@NonNull f_2 call, @NonNull InetSocketAddress inetSocketAddress, @NonNull Proxy proxy, @Nullable d0_2 protocol) {
        PageMonitor jobOrDefault = ViewUtils2.getJobOrDefault(TypeConverter.getTag(call.request()));
        if (jobOrDefault.isActive()) {
            jobOrDefault.mark("connectEnd");
        }
    }

    @Override // p20.t_2
    public final void connectStart(@NonNull f_2 call, @NonNull InetSocketAddress inetSocketAddress, @NonNull Proxy proxy) {
        PageMonitor jobOrDefault = ViewUtils2.getJobOrDefault(TypeConverter.getTag(call.request()));
        if (jobOrDefault.isActive()) {
            jobOrDefault.mark("connectStart");
        }
    }

    @Override // p20.t_2
    public final void dnsEnd(@NonNull f_2 call, @NonNull String str, @NonNull List<InetAddress> list) {
        PageMonitor jobOrDefault = ViewUtils2.getJobOrDefault(TypeConverter.getTag(call.request()));
        if (jobOrDefault.isActive()) {
            jobOrDefault.mark("domainLookupEnd");
        }
    }

    @Override // p20.t_2
    public final void dnsStart(@NonNull f_2 call, @NonNull String str) {
        PageMonitor jobOrDefault = ViewUtils2.getJobOrDefault(TypeConverter.getTag(call.request()));
        if (jobOrDefault.isActive()) {
            jobOrDefault.mark("domainLookupStart");
        }
    }

    @Override // p20.t_2
    public final void requestHeadersStart(@NonNull f_2 call) {
        PageMonitor jobOrDefault = ViewUtils2.getJobOrDefault(TypeConverter.getTag(call.request()));
        if (jobOrDefault.isActive()) {
            jobOrDefault.mark("requestStart");
        }
    }

    @Override // p20.t_2
    public final void responseBodyEnd(@NonNull f_2 call, long byteCount) {
        PageMonitor jobOrDefault = ViewUtils2.getJobOrDefault(TypeConverter.getTag(call.request()));
        if (jobOrDefault.isActive()) {
            jobOrDefault.mark("responseEnd");
        }
    }

    @Override // p20.t_2
    public final void responseHeadersEnd(@NonNull f_2 call, @NonNull j0_2 response) {
        this.response = response;
    }

    @Override // p20.t_2
    public final void responseHeadersStart(@NonNull f_2 call) {
        PageMonitor jobOrDefault = ViewUtils2.getJobOrDefault(TypeConverter.getTag(call.request()));
        if (jobOrDefault.isActive()) {
            jobOrDefault.mark("responseStart");
        }
    }

    @Override // p20.t_2
    public final void secureConnectStart(@NonNull f_2 call) {
        PageMonitor jobOrDefault = ViewUtils2.getJobOrDefault(TypeConverter.getTag(call.request()));
        if (jobOrDefault.isActive()) {
            jobOrDefault.mark("secureConnectionStart");
        }
    }
}
