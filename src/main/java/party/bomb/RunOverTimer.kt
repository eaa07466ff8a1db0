package party.bomb

import android.os.CountDownTimer
import app.core2.ThreadUtils
import com.applovin.impl.uw_2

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
        ThreadUtils.runOnMainThread(
            uw_2(
                board,
                millisUntilFinished,
                1
            )
        )
    }

    companion object {
        private const val DEFAULT_INDEX = 0
    }
}
