/*
 * Countdown that posts the remaining milliseconds to BoostHelper.elapsedLive on each tick; on
 * finish it posts -1 to remainingSecondsLive and clears BoostHelper.cardTimer.
 */
package app.ui3

import android.os.CountDownTimer
import com.sylabex.ofo.business.home.boost.BoostHelper

class BoostCountDownTimer(
    millisInFuture: Long,
    countDownInterval: Long
) : CountDownTimer(
    millisInFuture,
    countDownInterval
) {
    override fun  onFinish() {
        BoostHelper.remainingSecondsLive.postValue(-1)
        BoostHelper.cardTimer = null
    }

    override fun  onTick(millisUntilFinished: Long) {
        BoostHelper.elapsedLive.postValue(millisUntilFinished)
    }
}
