/*
 * Shows the bubble while its animation runs and hides it afterwards.
 */
package app.hilt3

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import androidx.core.view.isVisible

/**
 * 气泡动画监听器
 */
internal class BubbleAnimatorListener(
  private val fragment: HeartbeatFootprintsFragment,
  private val onEnd: () -> Unit,
) : AnimatorListenerAdapter() {
  override fun onAnimationStart(animation: Animator) {
    super.onAnimationStart(animation)
    fragment.binding.ivBubble.isVisible = true
  }

  override fun onAnimationEnd(animation: Animator) {
    super.onAnimationEnd(animation)
    // The bubble is left INVISIBLE with its alpha reset to 0 before onEnd is called.
    fragment.binding.ivBubble.visibility = View.INVISIBLE
    fragment.binding.ivBubble.alpha = 0F
    onEnd()
  }
}
