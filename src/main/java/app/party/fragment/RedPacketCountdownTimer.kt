/*
 * Counts down on a coin rain dialog's OK button every second, then dismisses the dialog after four
 * seconds.
 */
package app.party.fragment

import android.os.CountDownTimer
import com.sylabex.party.redpacket.PartyCoinsRainDialog
import kotlin.jvm.internal.Ref

class RedPacketCountdownTimer(private val dialog: PartyCoinsRainDialog, private val counter: Ref.IntRef) :
    CountDownTimer(4000, 1000) {
    override fun onTick(timeRemaining: Long) {
        // Post-decrement shows the shared counter, then lowers it; a counter of 3 reads OK(3),
        // OK(2), OK(1).
        dialog.binding.okText.text =
            "OK(" + counter.element-- + ")"
    }

    override fun onFinish() {
        dialog.dismissAllowingStateLoss()
    }
}
