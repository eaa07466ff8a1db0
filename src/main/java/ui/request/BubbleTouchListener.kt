/*
 * Toggles a certification tip bubble on a tag view. A shared boolean ref stops the gesture that
 * dismissed a bubble from reopening it when the finger lifts.
 */
package ui.request

import android.view.MotionEvent
import android.view.View
import app.util3.BubbleTips
import com.sylabex.app.R
import app.party.chat.SystemMessageSender
import kotlin.jvm.internal.Ref

class BubbleTouchListener(
    private val bubbleOwner: CardStackAdapter,
    private val ignoreFlag: Ref.BooleanRef,
    private val tagView: View
) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val bubble = bubbleOwner.bubbleView

        if (bubble != null && bubble.isShowing) {
            // The dismiss listener is removed first, so dismissing here leaves ignoreFlag true
            // instead of having DismissListener reset it.
            bubble.setOnDismissListener(null)
            bubbleOwner.bubbleView?.dismiss()

            ignoreFlag.element = true
        } else if (event.action == MotionEvent.ACTION_UP) {
            if (!ignoreFlag.element) {
                val bubbleView = BubbleTips.show(
                    tagView,
                    SystemMessageSender.getStringRes(R.string.kai_tag_certified_tips)
                )

                bubbleOwner.bubbleView = bubbleView

                bubbleView.setOnDismissListener(DismissListener(ignoreFlag, 0))
            }

            // The flag is reset on every release; a down that dismissed the bubble sets it, and
            // its matching up skips showing and clears it.
            ignoreFlag.element = false
        }

        // Every touch event is consumed.
        return true
    }
}
