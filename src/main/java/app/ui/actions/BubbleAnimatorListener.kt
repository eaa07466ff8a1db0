/*
 * Shows the bubble icon while an animation runs and hides it again once the animation ends.
 */
package app.ui.actions

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class BubbleAnimatorListener(private val fragment: UserInfoDialog) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        fragment.binding.iconFirst.visibility = View.GONE
    }

    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
        fragment.binding.iconFirst.visibility = View.VISIBLE
    }
}
