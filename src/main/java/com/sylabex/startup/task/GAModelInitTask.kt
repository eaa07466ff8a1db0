/*
 * Startup task that hands the Application to AppStartup.initAnalytics on the main thread; a null
 * or non-Application context does nothing.
 */
package com.sylabex.startup.task

import android.app.Application
import android.content.Context
import com.daldetec.fast.starter.StartupTask
import app.startup2.AppStartup

class GAModelInitTask(val context: Context?) : StartupTask("ga_model_init_task") {

    override fun isRunOnMainThread(): Boolean = true

    override fun execute() {
        (context as? Application)?.let { application ->
            AppStartup.initAnalytics(application)
        }
    }
}
