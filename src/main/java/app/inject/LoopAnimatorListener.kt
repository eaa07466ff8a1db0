/*
 * Restarts the given AnimatorSet each time an animation ends. Attached to that same set, this
 * repeats it endlessly.
 */
package app.inject

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet

internal class LoopAnimatorListener(private val animatorSet: AnimatorSet) : AnimatorListenerAdapter() {
  override fun onAnimationEnd(animator: Animator) {
    animatorSet.start()
  }
}
