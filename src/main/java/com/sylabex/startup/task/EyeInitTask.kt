/*
 * Startup task that only calls AppStartup.init().
 */
package com.sylabex.startup.task

import com.daldetec.fast.starter.StartupTask
import app.startup2.AppStartup

class EyeInitTask : StartupTask("eye_init_task") {

    override fun execute() {
        AppStartup.init()
    }
}
