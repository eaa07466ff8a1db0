/*
 * Listens to a gift message's exit animation and, when it ends, removes the message from the board
 * and asks the board to show its next pending message.
 */
package app.gift.animation

import android.animation.Animator
import android.animation.AnimatorSet
import android.view.View
import com.sylabex.party.gift.board.BoardLayoutView
import com.sylabex.party.gift.board.PartyGiftMessageView

class GiftRemovalAnimatorListener(
    messageView: PartyGiftMessageView,
    @JvmField val animatorSet: AnimatorSet,
    @JvmField val boardLayout: BoardLayoutView
) : Animator.AnimatorListener {

    @JvmField
    val view: View = messageView

    override fun onAnimationStart(animator: Animator) {}

    override fun onAnimationEnd(animator: Animator) {
        // The tag must still be this exact set, so an animation the tag no longer names changes
        // nothing.
        if (view.tag === animatorSet) {
            boardLayout.removeView(view)
            boardLayout.showNextPendingMessage()
        }
    }

    override fun onAnimationCancel(animator: Animator) {}

    override fun onAnimationRepeat(animator: Animator) {}
}
