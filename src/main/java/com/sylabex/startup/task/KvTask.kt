/*
 * Startup task that initializes MMKV on the main thread; MMKV calls the lambda with a native
 * library name, which is forwarded to MmkvInitializer.
 */
package com.sylabex.startup.task

import android.content.Context
import com.daldetec.fast.starter.StartupTask
import com.tencent.mmkv.MMKV
import app.util3.logMessage
import pc.MmkvInitializer

class KvTask(val context: Context?) : StartupTask("kv_init_task") {

    override fun execute() {
        context ?: return
        try {
            MMKV.initialize(context) { MmkvInitializer().init(context, it) }
        } catch (t: Throwable) {
            val msg = "initMMKV error,msg:${t.localizedMessage}"
            logMessage("OfoApp", msg)
        }
    }

    override fun isRunOnMainThread(): Boolean = true
}
