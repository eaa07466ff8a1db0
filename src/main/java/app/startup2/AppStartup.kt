package app.startup2

import analytics2.AnalyticsManager
import android.app.Application
import app.ui.EyeConfig
import app.ui.EyeIdManager
import app.token.DeviceTokenFetcher
import cn.thinkingdata.android.ThinkingAnalyticsSDK
import com.blankj.utilcode.util.Utils
import java.util.LinkedHashMap

/** Start-up steps that the default start-up and the fast starter's tasks share. */
object AppStartup {

    /**
     * Initialises liteye (the device-id service): gives EyeIdManager its config once, then asks
     * for a first token.
     */
    @JvmStatic
    fun init() {
        val manager = EyeIdManager.instance
        if (manager.config == null) {
            manager.config = AppEyeConfig(Utils.getApp())
        }
        if (manager.tokenFetcher == null) {
            manager.tokenFetcher = DeviceTokenFetcher(Utils.getApp())
        }
        manager.refreshToken()
    }

    /** Sets up the analytics SDK that events and the AppsFlyer distinct id go through. */
    @JvmStatic
    fun initAnalytics(application: Application) {
        val manager = AnalyticsManager.getInstance()
        manager.ssInstance = ThinkingAnalyticsSDK()
        manager.listeners.forEach { it.onChanged() }
    }

    /** liteye's config: the app's own host, ready at once, seconds as the token clock. */
    class AppEyeConfig(private val application: Application) : EyeConfig {
        override fun getToken(): String? = System.getProperty("ofo.base_url", "https://api.service.example/").trimEnd('/')
        override fun isReady(): Boolean = true
        override fun getCurrentTime(): Long = System.currentTimeMillis() / 1000
        override fun context(): Application = application
        override fun getHeaders(): LinkedHashMap<String, String> = LinkedHashMap()
    }
}
