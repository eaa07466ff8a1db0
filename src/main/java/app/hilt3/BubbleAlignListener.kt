/*
 * Places the bubble image centred over an anchor view once, after the next layout pass, then shows
 * it.
 */
package app.hilt3

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * 气泡位置对齐触发器
 */
internal class BubbleAlignListener(
  private val anchor: View,
  private val fragment: HeartbeatFootprintsFragment,
) : View.OnLayoutChangeListener {
  override fun onLayoutChange(
    v: View,
    left: Int,
    top: Int,
    right: Int,
    bottom: Int,
    oldLeft: Int,
    oldTop: Int,
    oldRight: Int,
    oldBottom: Int
  ) {
    // Removing itself first makes this run only once.
    v.removeOnLayoutChangeListener(this)
    val anchorLoc = IntArray(2)
    anchor.getLocationOnScreen(anchorLoc)
    val rootLoc = IntArray(2)
    fragment.binding.root.getLocationOnScreen(rootLoc)
    // Half the size difference centres the bubble on the anchor; for example, an anchor 100 wide
    // and a bubble 40 wide give 30.
    val deltaX = (anchor.width - fragment.binding.ivBubble.width) / 2
    val deltaY = (anchor.height - fragment.binding.ivBubble.height) / 2
    val startX = anchorLoc[0] + deltaX
    // Y is made relative to the fragment root, while X stays a raw screen coordinate.
    val startY = anchorLoc[1] - rootLoc[1] + deltaY
    (fragment.binding.ivBubble.layoutParams as ConstraintLayout.LayoutParams).run {
      marginStart = startX
      topMargin = startY
      fragment.binding.ivBubble.layoutParams = this
    }
    fragment.binding.ivBubble.visibility = View.VISIBLE
  }
}
