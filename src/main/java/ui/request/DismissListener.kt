/*
 * Handles a popup dismiss, with kind choosing the action: kind 0 clears a shared boolean ref, and
 * any other kind removes the bubble from BubbleTips.activeBubbles.
 */
package ui.request

import android.widget.PopupWindow
import app.util3.BubbleTips
import com.cpiz.android.bubbleview.BubblePopupWindow
import kotlin.jvm.internal.Ref

class DismissListener(val payload: Any?, val kind: Int) : PopupWindow.OnDismissListener {

    override fun onDismiss() {
        when (kind) {
            0 -> {
                val ignoreFlag = payload as Ref.BooleanRef
                ignoreFlag.element = false
            }

            else -> {
                val bubbleView = payload as BubblePopupWindow
                BubbleTips.activeBubbles.remove(bubbleView)
            }
        }
    }
}
