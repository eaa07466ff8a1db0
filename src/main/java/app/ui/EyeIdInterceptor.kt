package app.ui

import p20.j0_2
import p20.z_2
import u20.g_2

class EyeIdInterceptor : z_2 {
    override fun intercept(chain: z_2.a_2): j0_2 {
        val interceptorChain = chain as g_2
        val requestBuilder = interceptorChain.e.b()
        // Failures here are logged and the request still proceeds, just without these headers.
        try {
            val manager = EyeIdManager.instance
            val dfpId = manager.getDfpId()
            // A null id or SIUA omits only that header.
            if (dfpId != null) {
                requestBuilder.a("X-DFPID", dfpId)
            }
            val siua = manager.fetchSiua()
            if (siua != null) {
                requestBuilder.a("X-SIUA", siua)
            }
        } catch (e: Exception) {
            LiteEyeUtils.logger?.log("EyeInterceptor", "injectSafeHeader ==> ${e.message}")
        }
        return interceptorChain.a(requestBuilder.b())
    }
}
