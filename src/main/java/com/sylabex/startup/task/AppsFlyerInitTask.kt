/*
 * Startup task that sets up the AppsFlyer SDK when its context is an Application: it attaches the
 * analytics distinct id as additional data, then initializes and starts the SDK; any other context
 * skips all of it.
 */
package com.sylabex.startup.task

import android.app.Application
import android.content.Context
import com.appsflyer.AppsFlyerLib
import com.daldetec.fast.starter.StartupTask
import app.startup2.AppsFlyerInitListener
import analytics2.AnalyticsManager

class AppsFlyerInitTask(val context: Context?) : StartupTask("apps_flyer_task") {

    override fun execute() {
        (context as? Application)?.let { application ->
            AppsFlyerLib.getInstance().also { appsFlyer ->
                //绑定ta
                hashMapOf<String, Any?>().also {
                    // Set before init and start, so the map is already on the SDK when it starts.
                    it["ta_distinct_id"] = AnalyticsManager.getInstance().sdk.distinctId
                    appsFlyer.setAdditionalData(it)
                }
                appsFlyer.init("YOUR_APPSFLYER_DEV_KEY", AppsFlyerInitListener(application), application)
                appsFlyer.start(application)
            }
            // Turns debug logging off on the same singleton, after start.
            AppsFlyerLib.getInstance().setDebugLog(false)
        }
    }
}
