package app.util.reflect

import app.startup2.AppStartup

/**
 * A start-up step run on a background thread: kind 4 initialises liteye (the device-id
 * service) when the fast starter did not do it.
 */
class ReflectTask(private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            4 -> AppStartup.init()
        }
    }
}
