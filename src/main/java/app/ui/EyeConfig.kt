/*
 * Gives EyeIdManager and the interceptors a base URL (getToken), a readiness flag, the current
 * time and extra URL parameters.
 */
package app.ui

import android.app.Application
import java.util.LinkedHashMap

interface EyeConfig {
    fun getToken(): String?
    fun isReady(): Boolean
    fun getCurrentTime(): Long
    fun context(): Application
    fun getHeaders(): LinkedHashMap<String, String>
}
