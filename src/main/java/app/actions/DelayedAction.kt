package app.actions

import app.startup2.AppStartup

/**
 * A start-up step that the default start-up hands to a background thread: kind 5 initialises
 * liteye (the device-id service), the work of the fast starter's eye_init_task.
 */
class DelayedAction(private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            5 -> AppStartup.init()
        }
    }
}
