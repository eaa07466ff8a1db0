package androidx.activity

import android.animation.ValueAnimator
import com.sylabex.ofo.business.TabIndexHolder
import com.sylabex.party.dialog.recall.NotifyRecallView
import app.chat.popup.FollowBackPopup
import app.party.avatar.EmojiAnimFragment
import com.blankj.utilcode.util.KeyboardUtils
import com.sylabex.ofo.business.login.phone.VerifyCodeActivity
import com.sylabex.third.floatingview.VoiceCallFloatingView
import com.sylabex.third.voice.VoiceCallManager

/**
 * Runnable shared by many tasks; [kind] selects the task and [target] is the object it works on.
 */
class DelayedUiTask(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {

    /**
     * The value of kind decides how target is cast, so target must match its branch or the cast
     * throws ClassCastException. A code not listed does nothing.
     */
    override fun run() {
        when (kind) {
            20 -> {
                // target must be a boxed Int; a null or other type throws here.
                val index = target as Int
                org.greenrobot.eventbus.EventBus.getDefault().post(TabIndexHolder(index))
            }
            21 -> {
                val window = target as FollowBackPopup
                // Dismisses only while showing, so a popup that is already closed is left alone.
                if (window.isShowing) {
                    window.dismiss()
                }
            }
            22 -> {
                val animation = target as ValueAnimator
                animation.start()
            }
            23 -> {
                val activity = target as VerifyCodeActivity
                // Both focus flags are set first, because requestFocus does nothing on a view that
                // cannot take focus.
                activity.binding.input.isFocusable = true
                activity.binding.input.isFocusableInTouchMode = true
                activity.binding.input.requestFocus()
                KeyboardUtils.showSoftInput(activity.binding.input)
            }
            24 -> {
                val fragment = target as EmojiAnimFragment
                val adapter = fragment.adapter
                // Another member's animation ended, so the items can play again. The flag is set
                // before the refresh, so items rebound by notifyDataSetChanged see it.
                adapter.isAnimLocked = false
                adapter.notifyDataSetChanged()
            }
            25 -> {
                val view = target as NotifyRecallView
                view.dismiss()
            }
            27 -> {
                val view = target as VoiceCallFloatingView
                // Reposts itself every 1000 ms while a token exists and stops once it is null. The
                // text changes only when callState is 2 and connectTime is non-zero.
                val manager = VoiceCallManager.getInstance()
                if (manager.token != null) {
                    if (manager.callState == 2 && manager.connectTime != 0L) {
                        // Minutes are not capped at 59. For example, 3725000 ms gives 3725 s,
                        // which shows as "62:05".
                        val elapsed = ((System.currentTimeMillis() - manager.connectTime) / 1000).toInt()
                        view.binding.title.text = FormatHelpers.formatFirst(arrayOf<Any?>(elapsed / 60, elapsed % 60), 2, "%02d:%02d", "format(...)")
                    }
                    view.mainHandler.postDelayed(view.refreshRunnable, 1000L)
                }
            }
        }
    }
}
