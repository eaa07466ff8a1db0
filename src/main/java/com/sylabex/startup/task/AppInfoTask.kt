/*
 * Startup task that passes a non-null context to DeviceInfo.initDeviceInfo; a null context makes
 * it do nothing.
 */
package com.sylabex.startup.task

import android.content.Context
import com.daldetec.fast.starter.StartupTask
import app.base.DeviceInfo

class AppInfoTask (
    val context: Context?,
) : StartupTask("app_info_init_task") {

    override fun execute() {
        context?.let {
            DeviceInfo.initDeviceInfo(it)
        }
    }

}
