package app.startup2

import android.app.Application
import analytics2.AnalyticsManager
import app.ui.EyeIdManager
import cn.thinkingdata.android.ThinkingAnalyticsSDK

/** The start-up steps that the eye and analytics start-up tasks run. */
object AppStartup {

    /** Starts the LitEye device check: the token is fetched once a fetcher is set. */
    @JvmStatic
    fun init() {
        EyeIdManager.instance.refreshToken()
    }

    /** Creates the analytics client that every tracker reads through AnalyticsManager. */
    @JvmStatic
    fun initAnalytics(application: Application) {
        AnalyticsManager.getInstance().ssInstance = ThinkingAnalyticsSDK()
    }
}
