/*
 * Shifts the super-like PAG view up once, after the next layout pass, by half of the root's top
 * offset in the window.
 */
package app.hilt3

import android.view.View

/**
 * 超级喜欢PAG位置调整监听器
 */
internal class BubbleLayoutListener(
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
    v.removeOnLayoutChangeListener(this)
    val location = IntArray(2)
    fragment.binding.root.getLocationInWindow(location)
    // For example, a root at y 200 moves the view up 100 px.
    val offsetY = -(location[1] / 2)
    fragment.binding.pagSuperLike.translationY = offsetY.toFloat()
  }
}
