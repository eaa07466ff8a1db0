/*
 * Animator listener whose four callbacks all do nothing, for code that needs a listener but no
 * reaction.
 */
package app.gift.animation

import android.animation.Animator

class IdleAnimatorListener : Animator.AnimatorListener {
    override fun onAnimationCancel(animator: Animator) {}
    override fun onAnimationEnd(animator: Animator) {}
    override fun onAnimationRepeat(animator: Animator) {}
    override fun onAnimationStart(animator: Animator) {}
}
