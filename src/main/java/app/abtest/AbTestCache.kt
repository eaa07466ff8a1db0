package app.abtest

import android.content.Context
import android.content.SharedPreferences
import com.blankj.utilcode.util.Utils

/**
 * The A/B test values kept on the device, in one preferences file. Start-up reads [prefs] once so
 * the file is opened before the first screen asks for a value.
 */
object AbTestCache {
    @JvmStatic
    val prefs: SharedPreferences = Utils.getApp().getSharedPreferences("ab_test_cache", Context.MODE_PRIVATE)

    /** When the app last came to the foreground (set by ForegroundPollingListener), in ms. */
    @JvmField
    var lastForegroundTime = 0L

    @JvmStatic
    fun getBoolean(key: String, defaultValue: Boolean): Boolean = prefs.getBoolean(key, defaultValue)
}
