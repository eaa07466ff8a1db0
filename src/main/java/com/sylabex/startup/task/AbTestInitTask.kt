/*
 * Startup task that reads AbTestCache.prefs only for the access, discarding the value, then
 * registers a ForegroundPollingListener for activity lifecycle callbacks.
 */
package com.sylabex.startup.task

import com.blankj.utilcode.util.ActivityUtils
import com.daldetec.fast.starter.StartupTask
import app.abtest.AbTestCache
import app.abtest.ForegroundPollingListener

class AbTestInitTask : StartupTask("ab_test_task") {
    override fun execute() {
        AbTestCache.prefs
        ActivityUtils.addActivityLifecycleCallbacks(ForegroundPollingListener())
    }
}
