package com.sylabex.startup.task

import android.content.Context
import com.blankj.utilcode.util.b_2
import com.daldetec.fast.starter.StartupTask
import com.sylabex.ActivityLifecycleTracker

class ActivityHolderTask(val context: Context?) : StartupTask("activity_holder_task") {
    override fun execute() {
        // Nothing is registered when context is null.
        context?.let { b_2.b(ActivityLifecycleTracker()) }
    }
}
