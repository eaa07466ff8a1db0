/*
 * Startup task that, on the main thread and with a non-null context, calls MmkvInitializer().init
 * with "guard" and then LibGuard.initLib.
 */
package com.sylabex.startup.task

import android.content.Context
import com.daldetec.fast.starter.StartupTask
import com.litatom.libguard.LibGuard
import pc.MmkvInitializer

class LibGuardTask(val context: Context?) : StartupTask("lib_guard_task") {

    override fun isRunOnMainThread(): Boolean = true

    override fun execute() {
        context?.let {
            val libguard = LibGuard.getInstance()
            MmkvInitializer().init(it, "guard")
            libguard.initLib(it)
        }
    }
}
