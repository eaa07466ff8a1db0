/*
 * On dismissal, cancels and drops the owner's countdown timer and clears RejoinRoomDialog's
 * current-instance reference.
 */
package party.dialog

import android.content.DialogInterface

class TimerCancelListener(private val owner: RejoinRoomDialog) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        owner.countDownTimer?.cancel()
        owner.countDownTimer = null
        RejoinRoomDialog.currentInstance = null
    }
}
