/*
 * Clears the adapter's shared animating flag when an animation ends, then runs the supplied end
 * action.
 */
package ui.request

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class AnimationEndCallback(private val onEnd: () -> Unit) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        RequestCardAdapter.animating = false

        onEnd()
    }
}
