package app.ui

import okhttp3.Response
import okhttp3.Interceptor
import okhttp3.internal.http.RealInterceptorChain

class EyeHeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val realChain = chain as RealInterceptorChain
        val originalRequest = realChain.e
        val originalBuilder = originalRequest.b()

        val existingUrl = originalRequest.a
        val urlBuilder = existingUrl.f()
        // Nothing here catches an unset config, so the throw escapes the interceptor. Every entry
        // is added to the request URL.
        val headers = EyeIdManager.instance.config!!.getHeaders()
        for ((name, value) in headers) {
            urlBuilder.b(name, value)
        }
        val cpuAbi = DeviceInfo.cpuAbi
        // cpu_abi is added only after DeviceInfo.cpuAbi has been assigned.
        if (cpuAbi != null) {
            urlBuilder.b("cpu_abi", cpuAbi)
        }
        val finalUrl = urlBuilder.c()
        originalBuilder.a = finalUrl

        val finalRequest = originalBuilder.b()
        return realChain.a(finalRequest)
    }
}
