/*
 * One-shot idle work for MainActivity, run once the main message queue goes idle. It logs a
 * location-permission status event and asks for location or the location permission at most once
 * per stored day. It then requests notification permission and prunes expired return-gift cache
 * entries. When configured, it also reports storage usage on an IO coroutine. Returning false
 * makes the MessageQueue remove the handler after this single run.
 */
package com.sylabex.ofo.business

import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import android.content.pm.PackageManager
import android.os.Build
import android.os.MessageQueue
import android.util.Log
import androidx.core.content.ContextCompat
import analytics.GAEvent
import com.sylabex.ActivityHolder
import com.sylabex.OfoApp
import app.config3.ConfigCache
import app.dispatch4.DispatchingCallback
import app.location.LocationPermissions
import app.party.chat2.ReturnGiftMessageProvider
import unnamed.ViewUtils2
import app.util3.DateFormatter
import app.util3.LocationHelper
import app.util3.LogHelper as Logger
import app.util3.MmkvStore
import app.util3.NotificationRegistry
import app.util3.PermissionRequestDialog

class MainActivityIdleHandler constructor(private val mainActivity: MainActivity): MessageQueue.IdleHandler {
    override fun queueIdle(): Boolean {
        val mainActivity: MainActivity = mainActivity
        // A missing "is_first_open" flag counts as a first open, so the status event is sent only
        // once the flag has been stored as false.
        if (!MmkvStore.getBoolean("is_first_open", true)) {
            val track: GAEvent = GAEvent("authority_check")
            track.putString("action", "lbs_check")
            // The status is true if either fine or coarse location is granted.
            track.putBoolean(
                "status", ContextCompat.checkSelfPermission(
                    OfoApp.AppHelper.getAppContext(),
                    "android.permission.ACCESS_FINE_LOCATION"
                ) == PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(
                    OfoApp.AppHelper.getAppContext(),
                    "android.permission.ACCESS_COARSE_LOCATION"
                ) == PackageManager.PERMISSION_GRANTED
            )
            track.track2()
        }
        if (!OfoApp.AppHelper.isKnokSource()) {
            // The day check uses the per-user stored string against today's formatted date, so it
            // runs at most once per date that ends up stored.
            if (MmkvStore.getUserString("last_report_location_day") != DateFormatter.getTodayDate()) {
                // The activity receives the location result both from the permission flow and from
                // the direct request below.
                LocationPermissions.locationListener = mainActivity
                // When neither location permission is granted, a guide impression is logged and
                // the permission dialog is shown. Otherwise the location is requested right away.
                if (ContextCompat.checkSelfPermission(OfoApp.AppHelper.getAppContext(), "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(OfoApp.AppHelper.getAppContext(), "android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED
                ) {
                    val activity = ActivityHolder.getCurrentBaseActivity()
                    val newFromStrings: GAEvent =
                        ViewUtils2.newFromStrings(
                            "impr",
                            "page_name",
                            "home",
                            "page_element",
                            "open_lbs_guide"
                        )
                    newFromStrings.putString("campaign", "lbs")
                    newFromStrings.track2()
                    PermissionRequestDialog.show2(
                        activity,
                        false,
                        LocationPermissions.locationPermissions,
                        DispatchingCallback("home", 8)
                    )
                } else if (LocationPermissions.locationListener != null) {
                    LocationHelper.requestLocation(LocationPermissions.locationListener!!)
                }
            }
        }
        NotificationRegistry.requestPermission(
            mainActivity,
            "home",
            "main",
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) 2 else 3
        )
        // Drop cached return-message entries older than the configured interval (minutes)
        val currentTimeMillis: Long = System.currentTimeMillis()
        for (key in ReturnGiftMessageProvider.cache.allKeys() ?: emptyArray()) {
            // The stored value is a millisecond timestamp, and integer division floors the elapsed
            // minutes. With the default limit of 5, 5 min 59 s gives 5 and is kept, while 6 min 0
            // s gives 6 and is removed. A key with no stored long reads as 0, so it counts as
            // expired.
            val minutes: Long =
                (currentTimeMillis - ReturnGiftMessageProvider.cache.getLong(
                    key,
                    0L
                )) / 60000
            if (minutes > ConfigCache.getInt("show_return_msg_interval_for_one", 5)) {
                ReturnGiftMessageProvider.cache.remove(key)
                Logger.log(Log.VERBOSE, "checkInsertReturnMessage", "remove expire cache: $key")
            }
        }
        if (ConfigCache.getBoolean("report_storage_usage", false)) {
            // Runs on the IO dispatcher in GlobalScope, so the work is not cancelled when the
            // activity ends.
            GlobalScope.launch(Dispatchers.IO) { reportStorageUsage(
                    mainActivity
                ) }
        }
        return false
    }
}
