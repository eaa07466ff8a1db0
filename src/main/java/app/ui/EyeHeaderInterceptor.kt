package app.ui

import p20.j0_2
import p20.z_2
import u20.g_2

class EyeHeaderInterceptor : z_2 {
    override fun intercept(chain: z_2.a_2): j0_2 {
        val realChain = chain as g_2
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
