/*
 * Sets a view to GONE, which removes it from layout, once the animation it listens to ends.
 */
package app.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class GoneOnEndListener(private val view: View): AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        view.visibility = View.GONE
    }
}
