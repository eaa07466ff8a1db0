/*
 * Builds the app's shared Retrofit instance on a configured OkHttp client and, when a remote flag
 * is on, later replaces it from a background coroutine with one whose calls can pass through an
 * HTTP-metrics call factory, after setting up OpenTelemetry tracing. init() must run before api,
 * service or getAdApi() are read, because api is a lateinit property. The client gets optional
 * HTTPDNS resolution, three application interceptors, timeouts, debug interceptors found by
 * reflection and certificate pins, each gated by config. Telemetry state is shared through
 * TelemetryHolder, PerformanceTracer, StartUpState and StartupTimeStore, so a repeated init()
 * reuses their flags rather than starting over.
 */
package app.network

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import app.ad.AdApi
import app.telemetry.TelemetryConfig
import app.telemetry.TelemetryHolder
import app.base.DeviceInfo
import app.base.StartUpState
import app.base.StartUpTrackCoroutine
import app.config3.AsrConfig
import app.config3.ConfigCache
import app.context.GlobalContext
import app.inspect.InspectBridge
import network.HeaderInterceptor
import app.interceptor.ThreadInfoInterceptor
import json.GsonProvider
import app.util3.LogHelper as LogWriter
import app.monitor.NetworkMonitor
import app.startup2.StartupTimeStore
import app.trace.PerformanceTracer
import app.ui.EyeIdInterceptor
import com.alibaba.sdk.android.httpdns.InitConfig
import com.sylabex.OfoApp
import com.sylabex.ofo.business.login.LoginModel
import io.opentelemetry.api.common.AttributeKey
import io.opentelemetry.api.common.Attributes
import io.opentelemetry.api.trace.propagation.W3CTraceContextPropagator
import io.opentelemetry.context.propagation.ContextPropagators
import io.opentelemetry.exporter.otlp.http.trace.OtlpHttpSpanExporter
import io.opentelemetry.sdk.OpenTelemetrySdk
import io.opentelemetry.sdk.resources.Resource
import io.opentelemetry.sdk.trace.SdkTracerProvider
import io.opentelemetry.sdk.trace.export.BatchSpanProcessor
import io.opentelemetry.sdk.trace.samplers.Sampler
import java.util.concurrent.TimeUnit
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.CertificatePinner
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import app.network.gson.GsonConverterFactory
import app.network.AppDns as HttpDnsResolver

object ApiService {
    /**
     * Set synchronously in init() and possibly reassigned later from the telemetry coroutine;
     * reading it before init() throws UninitializedPropertyAccessException.
     */
    lateinit var api: Retrofit

    /**
     * Each read calls create() on whichever Retrofit api holds at that moment, so a caller that
     * keeps the returned proxy stays on the instance that existed when it asked, even after the
     * replacement.
     */
    val service: AdApi
        get() = api.create(AdApi::class.java)

    /**
     * Same result as service: a new proxy on each call.
     */
    fun getAdApi(): AdApi = service

    fun init() {
        val clientBuilder = OkHttpClient.Builder()

        // DNS optimization is on when the key is absent, because the default passed is true.
        if (AsrConfig.getBoolean("enable_dns_optimize", true)) {
            val dnsInstance = HttpDnsResolver
            val httpDnsHosts = HttpDnsResolver.fixedIpHosts

            // Registers the HTTPDNS configuration for the account
            InitConfig.Builder()
                .setTimeout(10000)
                .setEnableHttps(true)
                .setEnableCacheIp(true)
                .setEnableExpiredIp(true)
                .configHostWithFixedIp(httpDnsHosts)
                .configCacheTtlChanger { _, _, ttl -> ttl }
                .buildFor("YOUR_HTTPDNS_ACCOUNT_ID")
            // The fixed-IP hosts are pre-resolved ahead of the first request, and the resolver
            // object becomes the client's Dns, so the client's hostname lookups go through it
            // instead of the system resolver.
            HttpDnsResolver.httpDnsService.setPreResolveHosts(httpDnsHosts)
            clientBuilder.dns(dnsInstance)
        }

        // Application interceptors run in the order added: header, then EyeId, then thread-info.
        // All of them run before any network interceptor added below.
        clientBuilder.addInterceptor(HeaderInterceptor())

        clientBuilder.addInterceptor(EyeIdInterceptor())

        // The lambda reads the thread name when it is invoked, so it reports the thread making the
        // call, not the thread that ran init().
        clientBuilder.addInterceptor(
            ThreadInfoInterceptor { Thread.currentThread().name }
        )

        // Connect and write time out after 15 seconds; reads get 30 seconds.
        clientBuilder.connectTimeout(15L, TimeUnit.SECONDS)

        clientBuilder.writeTimeout(15L, TimeUnit.SECONDS)

        clientBuilder.readTimeout(30L, TimeUnit.SECONDS)

        // Debug interceptors, only present in inspection builds, are loaded reflectively
        InspectBridge.getInstance()
        // Debug interceptors are attempted only when a global application context exists. Each of
        // the three reflective steps has its own try, so a class absent from a build
        // (ClassNotFoundException) skips and logs only that step.
        if (GlobalContext.initialized && GlobalContext.appContext != null) {
            try {
                val interceptorStethoClazz =
                    Class.forName("com.facebook.stetho.okhttp3.StethoInterceptor")
                val stethoInterceptor =
                    interceptorStethoClazz.newInstance()
                        as Interceptor
                // As a network interceptor it sees each request as sent on the wire, after
                // redirects and retries are handled.
                clientBuilder.addNetworkInterceptor(stethoInterceptor)
                clientBuilder.build()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                Log.e(
                    "InspectBridge",
                    "configureInterceptor#StethoInterceptor",
                    e
                )
            }

            try {
                val interceptorLaneClazz =
                    Class.forName("com.valdator.app.magic.helper.LaneInterceptor")
                val laneInterceptor =
                    interceptorLaneClazz.newInstance()
                        as Interceptor
                clientBuilder.addNetworkInterceptor(laneInterceptor)
                clientBuilder.build()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                Log.e(
                    "InspectBridge",
                    "configureInterceptor#LaneInterceptor",
                    e
                )
            }

            // Unlike the two interceptors above, ChunkBridge receives the builder itself through
            // hookBuilder(Context, OkHttpClient.Builder), so it can change any client setting
            // before pinning is added and the client is built.
            try {
                val chunkBridgeClazz =
                    Class.forName("com.valdator.app.monitor.ChunkBridge")
                val hookBuildMethod =
                    chunkBridgeClazz.getMethod(
                        "hookBuilder",
                        Context::class.java,
                        OkHttpClient.Builder::class.java
                    )
                val chunkBridgeInstance =
                    chunkBridgeClazz.newInstance()
                hookBuildMethod
                    .invoke(
                        chunkBridgeInstance,
                        GlobalContext.appContext,
                        clientBuilder
                    )
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                Log.e(
                    "InspectBridge",
                    "configureInterceptor#ChunkBridge",
                    e
                )
            }
        }

        // Pinning is on when the key is absent. The three hashes share one pattern; OkHttp accepts
        // a connection when any one of them matches a certificate in the server's chain, and "**."
        // covers the domain itself plus subdomains at any depth.
        if (ConfigCache.getBoolean("ssl_pinning", true)) {
            logInfo("enable_ssl_pin switch is true, try ssl_pinning...")

            try {
                val pinBuilder =
                    CertificatePinner.Builder()

                pinBuilder.add(
                    "**.service.example",
                    "sha256/ZhpBYIVcz+golKqd9W4Hkr0y7fA1NOiqxD/SjOwKHjc="
                )

                pinBuilder.add(
                    "**.service.example",
                    "sha256/gxeKFFaZ2HFJIsTdTjEl6nVo3ckTCX+qzRMqb9Xoa1w="
                )

                pinBuilder.add(
                    "**.service.example",
                    "sha256/i7WTqTvh0OioIruIfFR4kMPnBqrS2rdiVPl/s2uC/CY="
                )

                val certPinner: CertificatePinner =
                    pinBuilder.build()
                clientBuilder.certificatePinner(certPinner)
            } catch (e: Exception) {
                logInfo("ssl_pinning fail:" + e.message)
            }
        } else {
            logInfo("enable_ssl_pin switch is false, don't execute ssl_pinning")
        }

        // The client is built once here; the replacement Retrofit below reuses this same object.
        val okHttpClient: OkHttpClient = clientBuilder.build()
        val builder = Retrofit.Builder()
        // The base URL comes from a system property with a fixed fallback; Retrofit requires it to
        // end in "/". The same lookup is repeated for the replacement instance, so both resolve to
        // one host.
        builder.baseUrl(System.getProperty("ofo.base_url", "https://api.service.example/"))
        builder.addConverterFactory(GsonConverterFactory.create(GsonProvider.getGson()))
        builder.client(okHttpClient)
        val retrofit = builder.build()

        // api is usable as soon as init() returns, before the telemetry coroutine has run.
        api = retrofit

        // OpenTelemetry
        val enableOp = ConfigCache.getBoolean("enable_open_telemetry", false)
        // The flag is checked here and again inside the coroutine. Once this check passes, the
        // Retrofit replacement at the end runs even if the second check fails.
        if (enableOp) {
            GlobalScope.launch {
                val enableOpenTelemetry =
                    ConfigCache.getBoolean("enable_open_telemetry", false)
                if (enableOpenTelemetry) {
                    val application = OfoApp.getApp()
                    val configBuilder = TelemetryConfig.Builder()
                    configBuilder.useAlternateEndpoint = false
                    // Spans go to the remote config's OTLP endpoint, by default the OTLP path of the app's server.
                    val traceEndpoint = retrofit.baseUrl().resolve("v1/traces").toString()
                    configBuilder.exporter(
                        TelemetryConfig.ExporterConfig(
                            ConfigCache.getString("open_telemetry_endpoint", traceEndpoint),
                            ConfigCache.getString("open_telemetry_alternate_endpoint", traceEndpoint),
                            ConfigCache.getString("open_telemetry_authorization", "")
                        )
                    )
                    // Worked cases: "0.25" gives 0.25, "2" is clamped to 1.0, and "abc" throws
                    // NumberFormatException and falls back to 1.0.
                    var ratio: Double
                    try {
                        ratio = ConfigCache.getString("open_telemetry_sample_ratio", "1.0")
                            .toDouble().coerceIn(0.0, 1.0)
                    } catch (e: java.lang.Exception) {
                        ratio = 1.0
                    }
                    configBuilder.traceRatio = ratio
                    configBuilder.resource(
                        TelemetryConfig.ResourceConfig(
                            LoginModel.userInfo.user_id.toString(),
                            DeviceInfo.deviceId ?: "",
                            DeviceInfo.appVersionName ?: "",
                            DeviceInfo.deviceModel ?: ""
                        )
                    )
                    configBuilder.enableOneApm = ConfigCache.getBoolean("enable_oneapm", false)
                    configBuilder.uploadEvent = true
                    val enableNetworkBandMonitor =
                        ConfigCache.getBoolean("enable_network_band_monitor", false)
                    // The same map goes to the builder and directly into the TelemetryConfig
                    // constructor below.
                    val extras: Map<String, Any> = mapOf(
                        "enable_network_band_monitor" to enableNetworkBandMonitor
                    )
                    configBuilder.customData(extras)

                    // Both configs are set above, so these checks pass; if either were missing,
                    // the IllegalArgumentException would end this coroutine before api is
                    // replaced.
                    val resourceConfig = requireNotNull(configBuilder.resourceConfig) {
                        "ResourceConfig must be provided"
                    }
                    val exporterConfig = requireNotNull(configBuilder.exporterConfig) {
                        "ExporterConfig must be provided"
                    }
                    val traceRatio = configBuilder.traceRatio
                    val useAlternateEndpoint = configBuilder.useAlternateEndpoint
                    val uploadEvent = configBuilder.uploadEvent
                    val enableOneApm = configBuilder.enableOneApm
                    val enableTrace = configBuilder.enableTrace
                    val config = TelemetryConfig(
                        resourceConfig,
                        exporterConfig,
                        traceRatio,
                        enableTrace,
                        useAlternateEndpoint,
                        uploadEvent,
                        enableOneApm,
                        extras
                    )
                    // PerformanceTracer and TelemetryHolder hold the same config object.
                    PerformanceTracer.telemetry = config
                    TelemetryHolder.config = config

                    // The initialized flag makes the SDK setup happen at most once per process,
                    // even if init() runs again.
                    if (enableTrace && !TelemetryHolder.initialized) {
                        val userIdKey = AttributeKey.stringKey("user.id")
                        // Resource.merge lets the attributes of its argument win on key clashes,
                        // so the service.name given here replaces the SDK default.
                        val resource = Resource.getDefault().merge(
                            Resource.create(
                                Attributes.of(
                                    AttributeKey.stringKey("service.name"), resourceConfig.serviceName,
                                    userIdKey, resourceConfig.userId,
                                    AttributeKey.stringKey("service.version"), resourceConfig.appVersion,
                                    AttributeKey.stringKey("device.model.name"), resourceConfig.deviceModel,
                                    AttributeKey.stringKey("device.id"), resourceConfig.deviceId,
                                    AttributeKey.stringKey("cloud.region"), resourceConfig.region
                                )
                            )
                        )

                        // useAlternateEndpoint is set to false above, so the primary endpoint is
                        // chosen here.
                        val endpoint: String = if (useAlternateEndpoint) {
                            exporterConfig.alternateEndpoint
                        } else {
                            exporterConfig.endpoint
                        }

                        // The Authorization value comes from config, and is an empty string when
                        // the key is absent. Span payloads are gzip-compressed.
                        val spanExporter = OtlpHttpSpanExporter.builder()
                            .setEndpoint(endpoint)
                            .addHeader("Authorization", exporterConfig.authorization)
                            .setCompression("gzip")
                            .build()

                        // traceIdRatioBased samples by trace ID: a ratio of 0.1 keeps about one
                        // trace in ten, 1.0 keeps all and 0.0 keeps none. BatchSpanProcessor
                        // queues finished spans and exports them in batches off the calling
                        // thread.
                        val tracerProvider = SdkTracerProvider.builder()
                            .addSpanProcessor(BatchSpanProcessor.builder(spanExporter).build())
                            .setSampler(Sampler.traceIdRatioBased(config.traceRatio))
                            .setResource(resource)
                            .build()

                        try {
                            // buildAndRegisterGlobal throws IllegalStateException when a global
                            // instance is already registered; the catch then leaves initialized
                            // false.
                            val openTelemetrySdk = OpenTelemetrySdk.builder()
                                .setTracerProvider(tracerProvider)
                                .setPropagators(
                                    ContextPropagators.create(W3CTraceContextPropagator.getInstance())
                                )
                                .buildAndRegisterGlobal()
                            TelemetryHolder.openTelemetry = openTelemetrySdk
                            TelemetryHolder.initialized = true
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                    }

                    if (config.networkMonitorEnabled) {
                        // The monitor starts only when TelemetryHolder.openTelemetry holds an
                        // OpenTelemetrySdk at this point.
                        val openTelemetrySdk = TelemetryHolder.openTelemetry as? OpenTelemetrySdk
                        // NetworkMonitor.start is posted to the main looper rather than run on
                        // this background thread.
                        if (openTelemetrySdk != null) Handler(Looper.getMainLooper()).post {
                            NetworkMonitor.start(application, openTelemetrySdk)
                        }
                    }

                    // App start is reported only once per process
                    if (TelemetryHolder.initialized && !StartUpState.isTracked && StartUpState.isFirstDrawDone) {
                        // The flag is set before the launch so later runs skip the report. If
                        // first draw is not yet done, this run reports nothing.
                        StartUpState.isTracked = true
                        CoroutineScope(EmptyCoroutineContext).launch(Dispatchers.Default) {
                            StartUpTrackCoroutine.track()
                        }
                    }

                    // Recorded startup times are reported only when the store holds some; null
                    // skips the report.
                    val startupTimes = StartupTimeStore.times
                    if (startupTimes != null) {
                        CoroutineScope(EmptyCoroutineContext).launch(Dispatchers.Default) {
                            StartupTimeStore.report(startupTimes)
                        }
                    }
                }

                // The plain client is kept unless telemetry is initialized and HTTP metrics are
                // enabled, in which case calls go through the metrics call factory that wraps it.
                var httpClient: Call.Factory = okHttpClient
                if (TelemetryHolder.initialized) {
                    if (PerformanceTracer.telemetry?.httpMetricsEnabled == true) {
                        httpClient = PerformanceTracer.httpMetrics.newCallFactory(okHttpClient)
                    }
                }

                // Build again with the latest call factory to honor tracing interceptors.
                val retrofitBuilder = Retrofit.Builder()
                retrofitBuilder.baseUrl(System.getProperty("ofo.base_url", "https://api.service.example/"))
                retrofitBuilder.addConverterFactory(GsonConverterFactory.create(GsonProvider.getGson()))
                // callFactory takes any Call.Factory, which lets the metrics wrapper stand in for
                // the OkHttpClient.
                retrofitBuilder.callFactory(httpClient)

                // Proxies created from the earlier instance keep using it; only later reads of
                // service or getAdApi() see this one.
                api = retrofitBuilder.build()
                logInfo("replace api instance end")
            }
        }
    }

    // Joins the non-empty parts and writes them with the "ApiService" tag
    private fun logInfo(vararg message: String) {
        val builder = StringBuilder()
        // Example: logInfo("a", "", "b") writes "ab"; if every part is empty, nothing is written.
        for (part in message) {
            if (!TextUtils.isEmpty(part)) {
                builder.append(part)
            }
        }
        val text = builder.toString()
        // Output goes through LogWriter at VERBOSE level under the "ApiService" tag.
        if (!TextUtils.isEmpty("ApiService") && !TextUtils.isEmpty(text)) {
            LogWriter.write(Log.VERBOSE, "ApiService", text)
        }
    }
}
