/*
 * Ticks once per second for a PaidGiftBagDialog, writing the hours, minutes and seconds left as
 * two-digit text, and dismisses it with animation when done.
 */
package party.dialog

import android.os.CountDownTimer

class RoomCountdownTimer(
    millisInFuture: Long,
    val owner: PaidGiftBagDialog
) : CountDownTimer(millisInFuture, 1000L) {
    override fun onFinish() {
        owner.dismissWithAnimation()
    }

    override fun onTick(millisUntilFinished: Long) {
        val totalSec = (millisUntilFinished / 1000).toInt()
        val hour = totalSec / 3600
        var rest = totalSec - hour * 3600
        val minute = rest / 60
        rest -= minute * 60
        // rest is already below 60 here, so the modulo leaves it unchanged.
        val second = rest % 60//秒
        owner.binding.hourText.text = String.format("%02d", hour)
        owner.binding.minuteText.text = String.format("%02d", minute)
        owner.binding.secondText.text = String.format("%02d", second)
    }
}
