package app.reflect2

import okhttp3.Call
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

/**
 * The HTTP metrics scope of PerformanceTracer.lazyMetrics: each request made through newCallFactory runs in an "http_request" span of
 * the performance tracer, with its method, host, path, status and duration.
 */
class MetricsScope {

    /** A call factory sharing client's connections and settings, with every call measured. */
    fun newCallFactory(client: OkHttpClient): Call.Factory =
        client.newBuilder().addInterceptor(MetricsInterceptor()).build()

    private class MetricsInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            val span = app.trace.PerformanceTracer.performanceTracer()?.spanBuilder("http_request")?.startSpan()
                ?: return chain.proceed(request)
            val start = System.currentTimeMillis()
            span.setAttribute("http.method", request.method)
            span.setAttribute("http.host", request.url.host)
            span.setAttribute("http.path", request.url.encodedPath)
            try {
                val response = chain.proceed(request)
                span.setAttribute("http.status_code", response.code.toLong())
                return response
            } catch (e: Exception) {
                span.recordException(e)
                throw e
            } finally {
                span.setAttribute("http.duration", System.currentTimeMillis() - start)
                span.end()
            }
        }
    }
}
