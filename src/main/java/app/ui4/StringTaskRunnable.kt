/*
 * Runs one of three token tasks chosen by kind; any kind other than 0 or 1 increments retryCount
 * before connecting.
 */
package app.ui4

import com.inmobi.media.c1_2
import com.sylabex.multiple.OfoBridge
import app.chat.ui.RongImManager

class StringTaskRunnable(val token: String, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> c1_2.c(token)
            1 -> OfoBridge.runJumpToChannelSetting(token)
            else -> {
                RongImManager.retryCount++
                RongImManager.connect(token, true)
            }
        }
    }
}
