/*
 * Removes a ripple image from the combo view's frame once its animation ends; start, cancel and
 * repeat are ignored, and a cancel is still followed by an end callback.
 */
package mq

import android.animation.Animator
import com.valdator.app.widget.corner.LitCornerImageView
import com.sylabex.party.gift.combo.PartyGiftComboView

class RippleEndListener(val comboView: PartyGiftComboView, val rippleView: LitCornerImageView) : Animator.AnimatorListener {
    override fun onAnimationEnd(animator: Animator) {
        comboView.binding.frame.removeView(rippleView)
    }

    override fun onAnimationStart(animator: Animator) {

    }

    override fun onAnimationCancel(animator: Animator) {

    }

    override fun onAnimationRepeat(animator: Animator) {

    }
}
