/*
 * Times each OkHttp call through the rest of the chain and records URL, method, body sizes and
 * elapsed milliseconds on a tracing span. The span is set OK for 2xx responses and ERROR
 * otherwise, then finished; request and response pass through unchanged.
 */
package app.config3

import app.trace.Tracing
import io.opentelemetry.api.trace.StatusCode as ErrorStatus
import app.trace.finish
import app.trace.put
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain

class RequestMetricsInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val realChain = chain as RealInterceptorChain
        val request = realChain.request()
        val body = request.body

        // A missing body counts as 0, while a body of unknown length reports -1, which is recorded
        // as is.
        val requestSize = body?.contentLength() ?: 0L
        val span = Tracing.startSpan("")

        val startTime = System.currentTimeMillis()
        val response = realChain.proceed(request)

        // The cost ends once response headers arrive, since the response body is not read here.
        val cost = System.currentTimeMillis() - startTime
        val responseBody = response.body
        val responseSize = responseBody?.contentLength() ?: 0L

        span?.apply {
            put("request_url", request.url.toString())
            put("request_method", request.method)
            put("request_body_size", requestSize.toString())
            put("response_body_size", responseSize.toString())
            put("elapsed_time", cost.toString())
            setStatus(if (response.isSuccessful) ErrorStatus.OK else ErrorStatus.ERROR)
            finish()
        }
        return response
    }
}
