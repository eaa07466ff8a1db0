package app.ui.listeners

import android.animation.ValueAnimator
import com.google.android.material.textfield.e_2

/**
 * The kind of the R8 bin [GenericAnimatorListener] that stays out of the build: 0 is Material's
 * text field internal e_2 (its obfuscated members, absent from the served Material API).
 */
class GenericAnimatorListenerLibrary(
    val target: Any?,
    val mode: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (mode) {
            0 -> (target as e_2).run {
                d.apply {
                    alpha = animation.animatedValue as Float
                }
            }
        }
    }
}
