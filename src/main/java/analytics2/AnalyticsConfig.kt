/*
 * Bundles analytics settings as read-only properties: an enable flag, app, server, token and
 * account strings, consent and ID callbacks, auto-track and debug switches, a ClockSource and
 * optional super properties. ConfigBuilder gathers the same settings as mutable fields, with
 * strings and callbacks starting null and both switches starting false.
 */
package analytics2

import android.app.Application
import org.json.JSONObject
import app.startup2.SntpClock

class AnalyticsConfig(
    application: Application,
    val enabled: Boolean,
    val appId: String,
    val serverUrl: String,
    val token: String,
    val accountId: String,
    val consentCheck: () -> Boolean,
    val idProvider: () -> String,
    val autoTrack: Boolean,
    val debugEnabled: Boolean,
    val clock: ClockSource,
    val superProperties: JSONObject?,
) {
    class ConfigBuilder(application: Application, sntpClockListener: SntpClock.SntpClockListener) {
        var appId: String? = null
        var serverUrl: String? = null
        var token: String? = null
        var accountId: String? = null
        var consentCheck: (() -> Boolean)? = null
        var idProvider: (() -> String)? = null
        var autoTrack: Boolean = false
        var debugEnabled: Boolean = false
        var superProperties: JSONObject? = null
    }
}
