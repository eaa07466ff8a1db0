/*
 * Startup task that builds a DispatchRunnable from the context and code 24 and hands it to
 * ThreadUtils for background execution, so execute returns without waiting.
 */
package com.sylabex.startup.task

import android.content.Context
import com.daldetec.fast.starter.StartupTask
import app.dispatch3.DispatchRunnable
import app.core2.ThreadUtils

/**
 * Sntp 时钟初始化
 */
class SntpClockInitTask(val context: Context?) : StartupTask("clock_init") {

    override fun execute() {
        context?.let {
            val runnable = DispatchRunnable(it, 24)
            ThreadUtils.runOnBackground(runnable)
        }
    }
}
