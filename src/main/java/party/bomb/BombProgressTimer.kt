/*
 * Counts down 14 seconds in 400 ms ticks, setting the board's progress bar to the remaining
 * milliseconds (7000 halfway) and to 0 at the end.
 */
package party.bomb

import android.os.CountDownTimer

class BombProgressTimer(private val board: BombNumberBoard) :
    CountDownTimer(14000, 400) {
    override fun onFinish() {
        board.binding!!.progressBar.setProgress(0)
    }

    override fun onTick(millisUntilFinished: Long) {
        board.binding!!.progressBar.setProgress(millisUntilFinished.toInt())
    }
}
