/*
 * Calls onEnd when the animation ends; other animator events are ignored.
 */
package app.transition

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class EndActionListener(val onEnd: () -> Unit) : AnimatorListenerAdapter() {

  override fun onAnimationEnd(animation: Animator) {
    onEnd.invoke()
  }
}
