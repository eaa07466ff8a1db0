package androidx.activity

import android.animation.ValueAnimator
import com.sylabex.ofo.business.TabIndexHolder
import com.sylabex.party.dialog.recall.NotifyRecallView
import app.chat.popup.FollowBackPopup

/**
 * Runnable shared by many tasks; [b] selects the task and [c] is the object it works on.
 */
class l_2(@JvmField val c: Any?, @JvmField val b: Int) : Runnable {

    /**
     * The value of b decides how c is cast, so c must match its branch or the cast throws
     * ClassCastException. A code not listed does nothing.
     */
    override fun run() {
        when (b) {
            20 -> {
                // c must be a boxed Int; a null or other type throws here.
                val index = c as Int
                org.greenrobot.eventbus.EventBus.getDefault().post(TabIndexHolder(index))
            }
            21 -> {
                val window = c as FollowBackPopup
                // Dismisses only while showing, so a popup that is already closed is left alone.
                if (window.isShowing) {
                    window.dismiss()
                }
            }
            22 -> {
                val animation = c as ValueAnimator
                animation.start()
            }
            25 -> {
                val view = c as NotifyRecallView
                view.dismiss()
            }
        }
    }
}
