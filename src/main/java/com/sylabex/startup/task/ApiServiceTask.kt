/*
 * Startup task that calls ApiService.init().
 */
package com.sylabex.startup.task

import com.daldetec.fast.starter.StartupTask
import app.network.ApiService

class ApiServiceTask : StartupTask("api_service_task") {

    /**
     * Forces execution onto the main thread.
     */
    override fun isRunOnMainThread(): Boolean = true

    override fun execute() {
        ApiService.init()
    }
}
