package app.interceptor

import app.util3.LogHelper
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Logs each request with the name of the thread that made it, as threadName gives it, and how long
 * the answer took.
 */
class ThreadInfoInterceptor(private val threadName: () -> String) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val start = System.currentTimeMillis()
        val response = chain.proceed(request)
        LogHelper.debug(
            "ThreadInfoInterceptor",
            "${request.method} ${request.url.encodedPath} on ${threadName()}: ${response.code} in ${System.currentTimeMillis() - start} ms"
        )
        return response
    }
}
