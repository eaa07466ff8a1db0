/*
 * Dismisses the paid gift bag dialog, allowing state loss, once its animation ends; the other
 * callbacks do nothing.
 */
package party.dialog

import android.animation.Animator

class DismissAnimatorListener(
    val dialog: PaidGiftBagDialog
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        dialog.dismissAllowingStateLoss()
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
