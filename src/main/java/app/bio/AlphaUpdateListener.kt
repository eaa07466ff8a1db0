/*
 * Fades the rolling number and its three labels in together, and invokes the callback from alpha
 * 0.4 onward.
 */
package app.bio

import android.animation.ValueAnimator

class AlphaUpdateListener(
    val fragment: BulbAnimationDialog,
    val callback: () -> Unit
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val alpha = animation.animatedValue as Float
        fragment.binding.apply {
            rollingText.alpha = alpha
            textThree.alpha = alpha
            textTwo.alpha = alpha
            textOne.alpha = alpha
        }
        // This check runs on every frame at or above 0.4, so the callback can fire repeatedly.
        if (alpha >= 0.4f) {
            callback.invoke()
        }
    }
}
