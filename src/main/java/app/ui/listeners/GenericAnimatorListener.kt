/*
 * Applies each ValueAnimator frame to a view chosen by mode. Mode 1 scales and fades a dialog's
 * content view, mode 2 scales any view, and other modes move an ImageView to an animated Point.
 */
package app.ui.listeners

import android.animation.ValueAnimator
import android.view.View
import android.widget.ImageView
import party.gift2.Point

class GenericAnimatorListener(
    val target: Any?,
    val mode: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Target and animated value types must match the mode, or the casts throw
        // ClassCastException on the first frame.
        when (mode) {
            1 -> (target as com.sylabex.ofo.business.home.tipsdialog.GetNewFriendActivity3).apply {
                // One fraction drives both scale and alpha, so at 0.5 the content is half size and
                // half transparent.
                val alpha = animation.animatedValue as Float
                (binding as app.ui.binding.GetNewFriend3Binding).contentView.run {
                    scaleX = alpha
                    scaleY = alpha
                    setAlpha(alpha)
                }
            }
            2 -> (target as View).apply {
                val value = animation.animatedValue as Float
                scaleX = value
                scaleY = value
            }
            else -> (target as ImageView).run {
                animation.run {
                    val point = animatedValue as Point
                    x = point.x.toFloat()
                    y = point.y.toFloat()
                }
            }
        }
    }
}
