/*
 * Handles AppsFlyer conversion callbacks, and only the success callback does anything. On a first
 * launch it logs af_first_launch to AppsFlyer and to the app's own event logger, then it keeps the
 * conversion map in OfoApp.extraParams.
 */
package app.startup2

import android.app.Application
import app.base.DeviceInfo
import app.util3.AppUtils
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.sylabex.OfoApp

class AppsFlyerInitListener(@JvmField val application: Application) :
    AppsFlyerConversionListener {
    override fun onConversionDataSuccess(conversionDataMap: MutableMap<String, Any>) {
        if (conversionDataMap.containsKey("is_first_launch")) {
            // toString() lets both a Boolean true and the string "true" match; any other value
            // skips the first-launch event.
            if (conversionDataMap["is_first_launch"].toString() == "true") {
                val logEvent: HashMap<String, Any?> = hashMapOf()
                logEvent["af_customer_user_id"] = DeviceInfo.deviceId
                AppsFlyerLib.getInstance().logEvent(
                    application,
                    "af_first_launch", logEvent
                )

                AppUtils.logEvent(
                    "af_first_launch"
                )
            }
        }

        // Only the first map is kept, and later successful callbacks leave extraParams unchanged.
        if (OfoApp.extraParams == null) {
            OfoApp.extraParams = conversionDataMap
        }
    }

    override fun onConversionDataFail(errorMessage: String) {}

    override fun onAppOpenAttribution(attributionData: MutableMap<String, String>) {

    }

    override fun onAttributionFailure(errorMessage: String) {

    }
}
