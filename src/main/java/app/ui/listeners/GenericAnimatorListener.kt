package app.ui.listeners

import android.animation.ValueAnimator
import android.view.View
import android.widget.ImageView
import party.gift2.Point

/**
 * Each mode casts the target and the animated value to a fixed type; a mismatch throws
 * ClassCastException.
 */
class GenericAnimatorListener(
    val target: Any?,
    val mode: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (mode) {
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
