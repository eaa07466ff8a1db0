/*
 * Rotates the constellation list as a self-reposting loop: each run scrolls to the current step,
 * advances the counter, and reposts after the configured seconds, until the handler's callbacks
 * are cleared.
 */
package app.login.register

import app.config3.ConfigCache
import com.sylabex.config.AppConfigValue

class ScrollRotateTask(
    private val screen: BirthdayStepFragment
) : Runnable {
    override fun run() {
        with(screen) {
            with(binding) {
                val step = constellationStep++
                recyclerView.smoothScrollToPosition(step)
                // The config value is in seconds, so multiplying by 1000 gives the delay in
                // milliseconds that postDelayed expects.
                handler.postDelayed(
                    this@ScrollRotateTask, ConfigCache.getLong(
                        key = "ofo_constellation_rotate_time",
                        default = AppConfigValue.ofo_constellation_rotate_time
                    )* 1000
                )
            }
        }
    }
}
