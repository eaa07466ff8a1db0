/*
 * Runs ten seconds in one-second ticks. Each tick shows the shared counter on the join button and
 * then decrements it, and finishing dismisses the dialog if its activity lives.
 */
package party.dialog

import android.os.CountDownTimer
import com.sylabex.app.R
import app.party.chat.SystemMessageSender
import kotlin.jvm.internal.Ref

class RemainTimeTimer(
    val dialog: RejoinRoomDialog,
    val remaining: Ref.IntRef,
) : CountDownTimer(10000, 1000) {
    override fun onFinish() {
        dialog.dismissIfActivityAlive()
    }

    override fun onTick(millisUntilFinished: Long) {
        dialog.binding.joinButton.text = SystemMessageSender.getStringRes(
            R.string.join_remain_time,
            (remaining.element--)
        )
    }
}
