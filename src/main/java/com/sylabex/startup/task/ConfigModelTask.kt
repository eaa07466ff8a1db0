/*
 * Startup task that reads ConfigModel.instance on the main thread, discarding it.
 */
package com.sylabex.startup.task

import com.daldetec.fast.starter.StartupTask
import app.config3.ConfigModel

class ConfigModelTask : StartupTask("config_model_task") {

    override fun isRunOnMainThread(): Boolean = true

    override fun execute() {
        ConfigModel.instance
    }
}
