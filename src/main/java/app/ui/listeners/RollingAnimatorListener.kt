/*
 * Maps ValueAnimator frames onto views by mode. Mode 1 scales a corner image, mode 2 recolours a
 * card's gradient background, mode 3 resizes an ImageView's width, and other modes do nothing.
 */
package app.ui.listeners

import android.animation.ValueAnimator
import android.graphics.drawable.GradientDrawable
import android.widget.ImageView
import com.sylabex.party.roomcard.EvbeRoCardView

class RollingAnimatorListener(
    val target: Any?,
    val mode: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (mode) {
            1 -> (target as com.valdator.app.widget.corner.LitCornerImageView).run {
                val value = animation.animatedValue as Float
                scaleX = value
                scaleY = value
            }
            2 -> (target as EvbeRoCardView).run {
                // Needs an Int animator, such as one built with ValueAnimator.ofArgb, because the
                // value is used directly as a colour.
                val color = animation.animatedValue as Int
                ((binding.container.background) as GradientDrawable).setColor(color)
            }
            3 -> (target as ImageView).run {
                val newWidth = animation.animatedValue as Int
                val params = layoutParams
                params.width = newWidth
                // Reassigning layoutParams requests a new layout, while only editing the width
                // field would not resize the view.
                layoutParams = params
            }
        }
    }
}
