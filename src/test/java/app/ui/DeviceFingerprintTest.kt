/*
 * Waits for the fingerprint id fetched at start, checks the test server stored that id, then
 * rebuilds the app's HTTP client with a network interceptor that keeps the request it sees, so the
 * headers added by the client's own interceptors can be read off it.
 */
package app.ui

import app.network.ApiService
import appsteps.AppSteps.settleUntil
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import testsupport.AppRunner
import testsupport.TestBackend

/** At start the app asks the server for the device's fingerprint id and sends it, with the SIUA line, on each call. */
@RunWith(AppRunner::class)
class DeviceFingerprintTest {
    @Test
    fun theFingerprintHeadersGoOutWithEachCall() {
        // The id comes from a server call made during start-up, so it is polled for rather than
        // read at once.
        settleUntil { EyeIdManager.instance.getDfpId() != null }
        val dfpId = EyeIdManager.instance.getDfpId()
        assertTrue(TestBackend.server.store.deviceIds.containsValue(dfpId))

        var sent: Request? = null
        // newBuilder keeps the app client's interceptors, and a network interceptor sees the
        // request after they have run.
        val client = (ApiService.api.callFactory() as OkHttpClient).newBuilder()
            .addNetworkInterceptor { chain -> chain.request().also { sent = it }.let(chain::proceed) }.build()
        client.newCall(Request.Builder().url(TestBackend.server.baseUrl() + "api/sns/v1/ofo/user/oss_token").build()).execute().close()
        assertEquals(dfpId, sent!!.header("X-DFPID"))
        assertTrue(!sent!!.header("X-SIUA").isNullOrEmpty())
    }
}
