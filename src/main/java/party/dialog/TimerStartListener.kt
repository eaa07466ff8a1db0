/*
 * On show, starts the owner's countdown with a counter starting at 10, creating the timer only
 * when none exists.
 */
package party.dialog

import android.content.DialogInterface
import kotlin.jvm.internal.Ref

class TimerStartListener(private val owner: RejoinRoomDialog) : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface?) {
        val remainingSeconds = Ref.IntRef()
        remainingSeconds.element = 10
        // An existing timer is reused and restarted with its earlier counter.
        if (owner.countDownTimer == null) {
            owner.countDownTimer = RemainTimeTimer(owner, remainingSeconds)
        }
        owner.countDownTimer!!.start()
    }
}
