package party.bomb

import android.os.CountDownTimer
import app.core2.ThreadUtils

/**
 * Game timer of 60s, ticking every 500ms. Each tick is posted to the main thread, and when it runs
 * out the board is stopped.
 */
class RunOverTimer(private val board: BombNumberBoard, millisInFuture: Long = 60000, interval: Long = 500) :
    CountDownTimer(millisInFuture, interval) {
    override fun onFinish() {
        board.stopBoard("runOverTimer finish")
    }

    override fun onTick(millisUntilFinished: Long) {
        ThreadUtils.runOnMainThread {
            // The result panel's clock, in whole seconds like the wait clock: 5500 ms shows "00:05".
            board.binding.tvOverLeftTime.text = String.format("00:%02d", millisUntilFinished / 1000)
        }
    }

    companion object {
        private const val DEFAULT_INDEX = 0
    }
}
