package callback

import app.evbero.cardvoice.EvbeRoCardHelper
import io.agora.rtm.ErrorInfo

/**
 * A result handed to the main thread, chosen by kind. 26: the home room card's RTM channel join
 * failed; like a failed login, the error is only logged.
 */
class DispatchRunnable(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {
    override fun run() {
        val info = target as ErrorInfo?
        EvbeRoCardHelper.log("joinChannel error $info")
    }
}
