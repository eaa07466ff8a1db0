/*
 * When an exit animation ends, removes any view from the board and shows the board's next pending
 * message.
 */
package app.gift.animation

import android.animation.Animator
import android.animation.AnimatorSet
import android.view.View
import com.sylabex.party.gift.board.BoardLayoutView

class ViewRemovalAnimatorListener(
    @JvmField val view: View,
    @JvmField val animatorSet: AnimatorSet,
    @JvmField val boardLayout: BoardLayoutView
) : Animator.AnimatorListener {

    override fun onAnimationStart(animator: Animator) {}

    override fun onAnimationEnd(animator: Animator) {
        // Acts only while the view's tag is this same set, so an animation the tag no longer names
        // is ignored.
        if (view.tag === animatorSet) {
            boardLayout.removeView(view)
            boardLayout.showNextPendingMessage()
        }
    }

    override fun onAnimationCancel(animator: Animator) {}

    override fun onAnimationRepeat(animator: Animator) {}
}
