/*
 * Counts down ten seconds in one-second ticks, showing the shared counter in the invite dialog's
 * join view and dismissing the dialog when time runs out.
 */
package party.dialog

import android.os.CountDownTimer
import app.party.chat.SystemMessageSender
import com.sylabex.app.R
import kotlin.jvm.internal.Ref

class JoinCountdownTimer(
    private val dialog: PartyInviteDialog,
    private val counter: Ref.IntRef
) : CountDownTimer(10000, 1000) {
    override fun onFinish() {
        dialog.dismiss()
    }
    override fun onTick(millisUntilFinished: Long) {
        // Post-decrement: the current value is shown, then lowered for the next tick.
        dialog.binding.join.text = SystemMessageSender.getStringRes(
            R.string.join_remain_time, counter.element--
        )
    }
}
