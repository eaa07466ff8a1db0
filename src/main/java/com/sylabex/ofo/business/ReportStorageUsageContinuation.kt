/*
 * Waits five seconds, then measures device and app disk usage off the main thread. It sends the
 * figures as a "storage_usage" analytics event and prints a one-line summary. Any Throwable from
 * the delay, the analysis or the tracking is caught and only a fixed error message is logged, so
 * the caller never sees a failure.
 */
package com.sylabex.ofo.business

import analytics.GAEvent
import android.text.TextUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import app.util3.DiskUsageStatsAnalyzer
import app.util3.logMessage
import app.util3.printLog

suspend fun reportStorageUsage(activity: MainActivity) {
    try {
        // The delay suspends without blocking, so the report runs well after the caller starts it.
        delay(5000)

        val diskUsageStatsAnalyzer = DiskUsageStatsAnalyzer(activity.application)
        // The analysis runs on the IO dispatcher because it reads storage; the result is used back
        // in the caller's context.
        val diskUsageStats =
            withContext(Dispatchers.IO) { diskUsageStatsAnalyzer.analyze() }

        GAEvent("storage_usage").apply {
            put(diskUsageStats.phoneTotalDisk, "total_space")
            put(diskUsageStats.phoneUsedDisk, "used_space")
            put(diskUsageStats.phoneFreeDisk, "free_space")
            put(diskUsageStats.appTotalDisk, "app_total_space")
            // The usage percent is sent as a string attribute, while the other sizes go through
            // put.
            attr("app_usage_percent", diskUsageStats.appUsagePercent.toString())
            put(diskUsageStats.appCacheDisk, "app_cache_space")
            put(diskUsageStats.appInternalDisk, "app_internal_space")
            put(diskUsageStats.appExternalDisk, "app_external_space")
        }.track()

        // The log mirrors the event fields except app_total_space.
        val log = "Total: " + diskUsageStats.phoneTotalDisk +
                ", Used: " + diskUsageStats.phoneUsedDisk +
                ", Free: " + diskUsageStats.phoneFreeDisk +
                ", App Usage " +
                "Percent: " + diskUsageStats.appUsagePercent +
                ", App Cache: " + diskUsageStats.appCacheDisk +
                ", App " +
                "Internal: " + diskUsageStats.appInternalDisk +
                ", App External: " + diskUsageStats.appExternalDisk
        // 仅在标签和内容都非空时输出日志
        val tag = "StorageUsage"
        val builder = StringBuilder()
        if (!TextUtils.isEmpty(log)) {
            builder.append(log)
        }
        val message = builder.toString()
        if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(message)) {
            printLog(2, tag, message)
        }
    } catch (ignored: Throwable) {
        // Only a fixed message is logged; the caught exception is dropped.
        logMessage("MainActivity", "Error reporting storage usage")
    }
}
