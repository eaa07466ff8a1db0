package app.network

import app.config3.ConfigCache
import app.telemetry.TelemetryHolder
import appsteps.AppSteps.newPhone
import appsteps.AppSteps.settleUntil
import appsteps.AppSteps.signInByPhone
import com.sylabex.ofo.business.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import testsupport.AppRunner
import testsupport.TestBackend

/** With the remote switches on, the API client starts tracing its calls, and the spans reach the server in batches. */
@RunWith(AppRunner::class)
class TracingStartTest {
    @Test
    fun tracingStartsWhenTheConfigSwitchesItOn() {
        // the operator switches tracing on; taken out after this test
        val settings = TestBackend.server.store.seedMap("settings").apply { put("enable_open_telemetry", true); put("enable_oneapm", true) }
        try {
            // the main screen fetches the config, and the next start builds the client from it
            signInByPhone(newPhone())
            Robolectric.buildActivity(MainActivity::class.java).setup()
            settleUntil { ConfigCache.getBoolean("enable_open_telemetry", false) }
            ApiService.init()
            val plain = ApiService.api
            // the client is built again around the measured calls once tracing is up
            settleUntil { TelemetryHolder.initialized && ApiService.api !== plain }

            Robolectric.buildActivity(MainActivity::class.java).setup()
            settleUntil { TestBackend.server.store.traces.any { String(it, Charsets.ISO_8859_1).let { batch -> "http_request" in batch && "ofo-android" in batch } } }
        } finally {
            settings.remove("enable_open_telemetry"); settings.remove("enable_oneapm")
        }
    }
}
