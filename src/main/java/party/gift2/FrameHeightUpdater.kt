/*
 * Sets an ImageView's height to each value of a ValueAnimator, so the animator must produce Int
 * values or the cast throws.
 */
package party.gift2

import android.animation.ValueAnimator
import android.widget.ImageView

class FrameHeightUpdater(
    @JvmField val image: ImageView
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val frameHeight = animation.animatedValue as Int
        image.layoutParams = image.layoutParams.apply {
            height = frameHeight
        }
    }
}
