package app.config

import android.content.pm.ApplicationInfo
import com.sylabex.OfoApp

/**
 * Which backend environment the app runs against. A debuggable build is the test environment; a
 * release build is production. Read once and cached.
 */
object AppEnv {
    private val testEnv: Boolean by lazy {
        val app = OfoApp.appContext
        app != null && (app.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
    }

    @JvmStatic
    fun isTestEnv(): Boolean = testEnv
}
