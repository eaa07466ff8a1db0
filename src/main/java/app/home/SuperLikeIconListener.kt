/*
 * Keeps ivSendSuperLike visible only while its animator runs. At start it also calls
 * updateSuperLikeIcon(false), the counterpart of the true call in SuperLikeAnimListener.
 */
package app.home

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import androidx.core.view.isVisible

class SuperLikeIconListener(
    val fragment: HomeFragment
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        fragment.binding.ivSendSuperLike.isVisible = false
    }

    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
        with(fragment) {
            binding.ivSendSuperLike.isVisible = true
            updateSuperLikeIcon(false)
        }
    }
}
