/*
 * Startup task that reads the device's advertising id and reports it as an ad_id analytics event.
 */
package com.sylabex.startup.task

import android.content.Context
import com.daldetec.fast.starter.StartupTask
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import analytics.GAEvent

class CommonLowestInitTask(val context: Context?) : StartupTask("common_lowest_init_task") {
    override fun priority(): Int {
        // Reported to the startup framework as this task's priority.
        return 19
    }

    override fun execute() {
        context ?: return
        try {
            // getAdvertisingIdInfo blocks and throws when called on the main thread or when Play
            // services are unavailable; any exception is printed and no event is sent.
            val info = AdvertisingIdClient.getAdvertisingIdInfo(context)
            GAEvent("ad_id").also {
                it.putString("advertising_id", info.id)
            }.track2()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
