package app.ui.listeners

import android.animation.ValueAnimator
import com.google.android.material.textfield.e_2
import com.sylabex.ofo.business.home.tipsdialog.GetNewFriendActivity3

/**
 * The library-internal kind of the R8 bin [GenericAnimatorListener] (Material textfield internal
 * e_2, kind 0) and the app kind nothing in the tree constructs (1, GetNewFriendActivity3's
 * content pop); split off from it, stays out of the build.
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
            1 -> (target as GetNewFriendActivity3).apply {
                // One value drives both scale and alpha, e.g. 0.5 gives half size at half opacity.
                val alpha = animation.animatedValue as Float
                binding.contentView.run {
                    scaleX = alpha
                    scaleY = alpha
                    setAlpha(alpha)
                }
            }
        }
    }
}
