/*
 * Dismisses the given invite banner dialog when a ten-second countdown finishes, ignoring every
 * tick.
 */
package party.dialog

import android.os.CountDownTimer

class CloseCountdownTimer(private val dialog: InviteBannerDialog) : CountDownTimer(10000, 1000) {
    override fun onFinish() {
        dialog.dismiss()
    }

    override fun onTick(millisUntilFinished: Long) {
    }
}
