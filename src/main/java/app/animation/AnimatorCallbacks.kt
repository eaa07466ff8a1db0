/*
 * Adapts two optional lambdas to an Animator listener. Start and end events call the matching
 * lambda with the animator, and a null lambda turns that event into a no-op.
 */
package app.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class AnimatorCallbacks(
    private val onEndAction: ((Animator) -> Unit)?,
    private val onStartAction: ((Animator) -> Unit)?
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        onEndAction?.invoke(animation)
    }

    override fun onAnimationStart(animation: Animator) {
        onStartAction?.invoke(animation)
    }
}
