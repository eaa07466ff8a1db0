package action

import app.network.launchInScope
import app.party.JoinVirtualChannel
import app.party.NetErrorRetryCallback
import app.party.VirtualChannelSyncCoroutine
import kotlinx.coroutines.GlobalScope

/**
 * A posted retry (kind 3: the virtual party channel sync after a failed request, which asks for
 * the virtual party again and joins its channel).
 */
class TaskAction(private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 3) {
            launchInScope(GlobalScope, VirtualChannelSyncCoroutine(), JoinVirtualChannel, NetErrorRetryCallback)
        }
    }
}
