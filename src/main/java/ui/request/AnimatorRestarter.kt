/*
 * Starts the wrapped animator again each time the animation this listener watches ends, which can
 * chain or loop animations.
 */
package ui.request

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator

class AnimatorRestarter(private val animator: ObjectAnimator) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        animator.start()
    }
}
