/*
 * OkHttp interceptor that adds X-DFPID and X-SIUA request headers from EyeIdManager, each only
 * when its value is non-null.
 */
package app.ui

import okhttp3.Response
import okhttp3.Interceptor
import okhttp3.internal.http.RealInterceptorChain

class EyeIdInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val interceptorChain = chain as RealInterceptorChain
        val requestBuilder = interceptorChain.request().newBuilder()
        // An exception from either lookup is only logged; a header added before it stays, the
        // later one is skipped, and the request still proceeds.
        try {
            val manager = EyeIdManager.instance
            val dfpId = manager.getDfpId()
            if (dfpId != null) {
                requestBuilder.addHeader("X-DFPID", dfpId)
            }
            val siua = manager.fetchSiua()
            if (siua != null) {
                requestBuilder.addHeader("X-SIUA", siua)
            }
        } catch (e: Exception) {
            LiteEyeUtils.logger?.log("EyeInterceptor", "injectSafeHeader ==> ${e.message}")
        }
        return interceptorChain.proceed(requestBuilder.build())
    }
}
