package party.dialog

import android.os.CountDownTimer

/**
 * @param time the time to run in ms
 */
class DismissCountDownTimer(
    private val dialog: CpOnlineCardDialog,
    time: Long
) : CountDownTimer(time, 1000) {

    /**
     * Ticks every second are ignored; only expiry matters.
     */
    override fun onTick(millisUntilFinished: Long) {
        // do nothing
    }

    override fun onFinish() {
        dialog.dismiss()
    }
}
