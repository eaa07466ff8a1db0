/*
 * Positions the bubble icon after layout, setting its start and top margins from the super-like
 * view's window coordinates plus fixed dp offsets.
 */
package app.ui.actions

import app.base.ext.ScreenUtils
import android.view.View
import android.view.ViewGroup

class BubbleLayoutListener(private val fragment: UserInfoDialog) : View.OnLayoutChangeListener {
    override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        // It is removed first, so the relayout caused by the margin change does not run this
        // again.
        view.removeOnLayoutChangeListener(this)
        // Place the bubble relative to the anchor view's position in the window
        val location = IntArray(2)
        val binding = fragment.binding
        binding.inner.superLike.getLocationInWindow(location)
        // For example, an anchor at (40, 300) gives margins of 40 px plus 146dp and 300 px plus
        // 12dp.
        val startOffset = location[0] + ScreenUtils.dp2px(146f)
        val topOffset = location[1] + ScreenUtils.dp2px(12f)
        val ivBubble = binding.iconFirst
        val layoutParams = ivBubble.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.marginStart = startOffset
        layoutParams.topMargin = topOffset
        // Reassigning layoutParams requests a new layout, so the margins take effect.
        ivBubble.layoutParams = layoutParams
    }
}
