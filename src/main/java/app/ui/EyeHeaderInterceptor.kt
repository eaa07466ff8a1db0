/*
 * OkHttp interceptor that rebuilds each outgoing URL, appending every entry of the configured
 * getHeaders map as a query parameter, plus cpu_abi when DeviceInfo.cpuAbi is set, then forwards
 * the rebuilt request.
 */
package app.ui

import okhttp3.Response
import okhttp3.Interceptor

class EyeHeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val originalBuilder = originalRequest.newBuilder()

        val existingUrl = originalRequest.url
        val urlBuilder = existingUrl.newBuilder()
        // EyeIdManager.instance.config must be set before the first request, or the !! throws;
        // addQueryParameter appends, so existing parameters of the same name stay.
        val headers = EyeIdManager.instance.config!!.getHeaders()
        for ((name, value) in headers) {
            urlBuilder.addQueryParameter(name, value)
        }
        val cpuAbi = DeviceInfo.cpuAbi
        if (cpuAbi != null) {
            urlBuilder.addQueryParameter("cpu_abi", cpuAbi)
        }
        val finalUrl = urlBuilder.build()
        originalBuilder.url(finalUrl)

        val finalRequest = originalBuilder.build()
        return chain.proceed(finalRequest)
    }
}
