package app.network

import app.config3.ConfigCache
import app.telemetry.TelemetryHolder
import appsteps.AppSteps.newPhone
import appsteps.AppSteps.settleUntil
import appsteps.AppSteps.signInByPhone
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.RunWith
import testsupport.AppRunner
import testsupport.TestBackend

/** With the remote switches on, the API client starts tracing its calls, and the spans reach the server in batches. */
@RunWith(AppRunner::class)
class TracingStartTest {
    @Test
    fun tracingStartsWhenTheConfigSwitchesItOn() {
        ConfigCache.setConfig(JSONObject(ConfigCache.config.toString()).put("enable_open_telemetry", true).put("enable_oneapm", true))
        ApiService.init()
        val plain = ApiService.api
        // the client is built again around the measured calls once tracing is up
        settleUntil { TelemetryHolder.initialized && ApiService.api !== plain }

        signInByPhone(newPhone())
        settleUntil { TestBackend.server.store.traces.any { String(it, Charsets.ISO_8859_1).let { batch -> "http_request" in batch && "ofo-android" in batch } } }
    }
}
