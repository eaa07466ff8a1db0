/*
 * Counts down once per second, decrementing the shared remaining counter and showing it as
 * formatted time left. Once the counter is below one or the timer finishes, the text reverts to
 * the unlimited-likes label.
 */
package app.profile2

import android.os.CountDownTimer
import app.util3.DateFormatter
import com.sylabex.OfoApp
import com.sylabex.app.R
import kotlin.jvm.internal.Ref

class UnlimitedLikesCountdown(
    private val remaining: Ref.LongRef,//剩余的时间
    private val fragment: PersonalFragment,
    millisInFuture: Long//总时间
) : CountDownTimer(millisInFuture, 1000L) {

    override fun onTick(millisUntilFinished: Long) {
        // Each tick subtracts one from remaining, independent of millisUntilFinished.
        if (remaining.element >= 1L) {
            remaining.element--
            fragment.binding.unlimitedLikesText.text = OfoApp.appContext.getString(R.string.time_left_s, DateFormatter.formatDuration(remaining.element))
        } else {
            fragment.binding.unlimitedLikesText.text = OfoApp.appContext.getString(R.string.unlimited_likes)
        }
    }

    override fun onFinish() {
        fragment.binding.unlimitedLikesText.text = OfoApp.appContext.getString(R.string.unlimited_likes)
    }

}
