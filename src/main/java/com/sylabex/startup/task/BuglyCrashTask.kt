/*
 * Startup task that initializes Bugly crash reporting only when its context is an Application.
 */
package com.sylabex.startup.task

import android.app.Application
import android.content.Context
import com.daldetec.fast.starter.StartupTask
import com.tencent.bugly.crashreport.CrashReport

class BuglyCrashTask(val context: Context?) : StartupTask("bugly_crash_task") {

    override fun execute() {
        (context as? Application)?.let {
            // The third argument turns Bugly's debug mode off.
            CrashReport.initCrashReport(it, "YOUR_BUGLY_APP_ID", false)
        }
    }
}
