/*
 * Startup task that builds a PostedScreenTask from the context and code 22 and hands it to
 * ThreadUtils to run in the background.
 */
package com.sylabex.startup.task

import android.content.Context
import androidx.activity.PostedScreenTask
import com.daldetec.fast.starter.StartupTask
import app.core2.ThreadUtils

class LogUpLoadTask(var context: Context?) : StartupTask("log_upload_task") {

    override fun execute() {
        context?.let {
            ThreadUtils.runOnBackground(PostedScreenTask(it, 22))
        }
    }

}
