/*
 * Startup task that registers routes through RouterSetup, reporting priority -2 and needWait true
 * to the startup framework.
 */
package com.sylabex.startup.task

import router.RouterSetup
import com.daldetec.fast.starter.StartupTask

class RouterInitTask : StartupTask("router_init_task") {

    override fun priority(): Int {
        return -2
    }

    override fun needWait(): Boolean {
        return true
    }

    override fun execute() {
        RouterSetup.registerRouter()
    }
}
