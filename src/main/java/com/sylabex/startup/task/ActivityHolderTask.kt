/*
 * Startup task that registers an ActivityLifecycleTracker as an app status listener through
 * AppUtils.
 */
package com.sylabex.startup.task

import com.blankj.utilcode.util.AppUtils
import android.content.Context
import com.daldetec.fast.starter.StartupTask
import com.sylabex.ActivityLifecycleTracker

class ActivityHolderTask(val context: Context?) : StartupTask("activity_holder_task") {
    override fun execute() {
        // The context is only checked for null and not passed on; null skips registration.
        context?.let { AppUtils.registerAppStatusChangedListener(ActivityLifecycleTracker()) }
    }
}
