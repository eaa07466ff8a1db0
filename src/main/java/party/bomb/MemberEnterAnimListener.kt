/*
 * When the banner animation ends, hides the container; only when finishAnim is set does it also
 * clear the board's playing flag and start the next queued entry.
 */
package party.bomb

import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout

class MemberEnterAnimListener(
    private val container: FrameLayout,
    private val finishAnim: Boolean,
    private val boardHolder: MemberEnterBoard
) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {

    }

    override fun onAnimationEnd(animation: Animation?) {
        container.visibility = View.GONE
        if (finishAnim) {
            boardHolder.playing = false
            boardHolder.playNextEnter()
        }
    }

    override fun onAnimationRepeat(animation: Animation?) {

    }

}
