/*
 * Dismisses a coin rain dialog fifteen seconds after start; the ticks do nothing.
 */
package app.party.fragment

import android.os.CountDownTimer
import com.sylabex.party.redpacket.PartyCoinsRainDialog

class RedPacketDismissTimer(
    private val dialog: PartyCoinsRainDialog,
) : CountDownTimer(15000, 1000) {
    override fun onTick(timeRemaining: Long) {}

    override fun onFinish() {
        dialog.dismissAllowingStateLoss()
    }
}
