package app.ui.listeners

import android.animation.ValueAnimator
import com.google.android.material.textfield.c_2

/**
 * The library-internal kind of the R8 bin [ValueAnimatorListener] (Material textfield internal
 * c_2, kind 0); split off from it, stays out of the build.
 */
class ValueAnimatorListenerLibrary(
    val target: Any?,
    val mode: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (mode) {
            0 -> (target as c_2).run {
                d.alpha = animation.animatedValue as Float
            }
        }
    }
}
