package party.chat2

import app.dispatch2.ToastUtils
import com.sylabex.OfoApp
import com.sylabex.app.R

/** Tells the user that the room's voice connection is poor (posted by VoiceManager on the main thread). */
class PoorNetworkToastTask : Runnable {
    override fun run() {
        ToastUtils.showRes(OfoApp.getAppContext(), R.string.party_poor_network_tip)
    }
}
