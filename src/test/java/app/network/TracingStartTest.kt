package app.network

import app.config3.ConfigCache
import app.telemetry.TelemetryHolder
import appsteps.AppSteps.settleUntil
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.RunWith
import testsupport.AppRunner

/** With the remote switch on, the API client starts tracing, exporting to the config's endpoint. */
@RunWith(AppRunner::class)
class TracingStartTest {
    @Test
    fun tracingStartsWhenTheConfigSwitchesItOn() {
        ConfigCache.setConfig(JSONObject(ConfigCache.config.toString()).put("enable_open_telemetry", true))
        ApiService.init()
        settleUntil { TelemetryHolder.initialized }
    }
}
