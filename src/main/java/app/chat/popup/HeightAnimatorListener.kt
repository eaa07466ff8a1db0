package app.chat.popup

import android.animation.ValueAnimator
import android.view.View

/**
 * Grows a view's height with an Int animator: each value becomes the target's layout height (the
 * bomb panel passes kind 3 for its flying image, beside the width listener of the same kind).
 */
class HeightAnimatorListener(val target: Any?, val kind: Int) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        if (kind == 1) {
            // Kind 1 (the profile's status bubble) scales the view by a Float value instead.
            val scale = animation.animatedValue as Float
            (target as View).apply {
                scaleX = scale
                scaleY = scale
            }
            return
        }
        val view = target as View
        val params = view.layoutParams
        params.height = animation.animatedValue as Int
        view.layoutParams = params
    }
}
