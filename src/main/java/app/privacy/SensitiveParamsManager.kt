/*
 * Reads lists of sensitive parameter names from the app's settings into static fields, grouped by
 * scope name. loadSensitiveParams swaps in fresh empty containers, then walks the settings'
 * sensitiveParams JSON array: the entry whose key is "_MTSDK_Default_" fills
 * defaultSensitiveParams, and every other entry is stored under its key in sensitiveParamsByScope.
 */
package app.privacy

import app.config.AppContextHolder
import crashguard.CrashGuard
import java.util.HashMap
import java.util.HashSet
import ofo.ui.click.AppSettings
import ofo.ui.click.DeviceInfoProvider

object SensitiveParamsManager {

    /**
     * Maps a scope name to its set of parameter names; replaced wholesale on each load.
     */
    @JvmField
    var sensitiveParamsByScope: HashMap<String, HashSet<String>> = hashMapOf()
    @JvmField
    var defaultSensitiveParams: HashSet<String> = hashSetOf()
    @JvmField
    var loaded: Boolean = false

    fun loadSensitiveParams() {
        // Skips loading while CrashGuard flags this object; any Throwable escaping the body is
        // passed to CrashGuard.handleThrowable.
        if (CrashGuard.isCrashing(this)) return
        try {
            // With no settings object the method returns before clearing, so previously loaded
            // data stays in place.
            val setting = AppSettings.getSettings(AppContextHolder.getAppId(), false) ?: return
            try {
                val hashMap = hashMapOf<String, HashSet<String>>()
                // Both fields are reset before parsing, so an exception part way through keeps the
                // entries read so far and silently drops the rest, e.g. a malformed third entry
                // leaves only the first two.
                defaultSensitiveParams = hashSetOf()
                sensitiveParamsByScope = hashMap
                val paramsArray = setting.sensitiveParams
                if (paramsArray != null && paramsArray.length() != 0) {
                    val entries = setting.sensitiveParams!!
                    for (index in 0 until entries.length()) {
                        val entry = entries.getJSONObject(index)
                        // Entries lacking "key" or "value" are skipped; a repeated scope
                        // overwrites the earlier set, so the last one wins.
                        if (entry.has("key")) {
                            if (entry.has("value")) {
                                val scope = entry.getString("key")
                                val values = entry.getJSONArray("value")
                                if (scope != null && values != null) {
                                    val params = DeviceInfoProvider.jsonArrayToSet(values)
                                    // An entry whose value array yields no set is skipped and
                                    // leaves its scope unset.
                                    if (params != null) {
                                        if ("_MTSDK_Default_" == scope) {
                                            defaultSensitiveParams = params
                                        } else {
                                            hashMap[scope] = params
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
            }
        } catch (th: Throwable) {
            CrashGuard.handleThrowable(this, th)
        }
    }
}
