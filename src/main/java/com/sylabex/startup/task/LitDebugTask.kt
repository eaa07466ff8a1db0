/*
 * Startup task that runs off the main thread and, given a context, tests whether it is an
 * Application.
 */
package com.sylabex.startup.task

import android.app.Application
import android.content.Context
import com.daldetec.fast.starter.StartupTask

class LitDebugTask(val context: Context?) : StartupTask("lit_debug_task") {

    override fun isRunOnMainThread(): Boolean = false

    override fun execute() {
        context?.let {
            val isApp = it is Application
        }
    }
}
