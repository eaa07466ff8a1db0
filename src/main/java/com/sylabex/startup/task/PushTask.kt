/*
 * Startup task that calls PushInitializer.initPush with the context, returning early when it is
 * null.
 */
package com.sylabex.startup.task

import android.content.Context
import com.daldetec.fast.starter.StartupTask
import push.PushInitializer

class PushTask(val context: Context?) : StartupTask("push_task") {
    override fun execute() {
        context?: return
        PushInitializer.initPush(context)
    }
}
