/*
 * Counts down, passing the remaining milliseconds to each view in the controller's activeViews
 * every tick, and removes the combo view when finished.
 */
package mq

import android.os.CountDownTimer
import com.sylabex.party.gift.combo.PartyGiftComboController

class ComboTimer(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {
    override fun onFinish() {
        PartyGiftComboController.removeComboView()
    }

    override fun onTick(millisUntilFinished: Long) {
        for (listener in PartyGiftComboController.activeViews) {
            listener.onTick(millisUntilFinished)
        }
    }
}
