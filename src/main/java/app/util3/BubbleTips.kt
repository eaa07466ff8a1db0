/*
 * Shows short text bubbles below a view and tracks the visible ones, so a move or up touch event
 * can close them all. show inflates and configures the popup, then adds it to activeBubbles only
 * inside the post that displays it. Its dismiss listener removes it again, and dismissAll closes
 * and clears whatever remains.
 */
package app.util3

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import app.ui.binding.PopBubbleUpBinding
import com.cpiz.android.bubbleview.BubbleRelativeLayout
import com.cpiz.android.bubbleview.c_2
import com.sylabex.app.R
import java.util.concurrent.CopyOnWriteArrayList

object BubbleTips {
    /**
     * Copy-on-write, so dismissAll can iterate while each dismiss listener removes its bubble from
     * this same list.
     */
    val activeBubbles = CopyOnWriteArrayList<c_2>()
    fun dismissAll(it: MotionEvent?) {
        if (it?.action in arrayOf(MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP)) {
            activeBubbles.forEach { bubble ->
                bubble.dismiss()
            }
            activeBubbles.clear()
        }
    }

    fun show(target: View, text: String): c_2 {
        val bubbleRoot = LayoutInflater.from(target.context).inflate(R.layout.pop_bubble_up, null, false) as BubbleRelativeLayout
        val binding = PopBubbleUpBinding.bind(bubbleRoot)
        binding.tv.text = text
        val bubblePopUp = c_2(bubbleRoot, bubbleRoot)
        bubblePopUp.b(false)
        bubblePopUp.isOutsideTouchable = false
        bubblePopUp.isFocusable = false
        bubblePopUp.a(3000L)
        bubblePopUp.setOnDismissListener { activeBubbles.remove(bubblePopUp) }
        // Measuring with UNSPECIFIED lets the content report its natural size before the popup is
        // anchored.
        val specSize = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        bubblePopUp.contentView.measure(specSize, specSize)
        bubblePopUp.b = target.width / 2
        target.post { bubblePopUp.showAsDropDown(target); activeBubbles.add(bubblePopUp) }
        return bubblePopUp
    }
}
