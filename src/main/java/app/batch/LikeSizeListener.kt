/*
 * Resizes the like button square on each ValueAnimator frame by writing the Int value to both
 * width and height, and hides the flash view once the value equals targetSize.
 */
package app.batch

import android.animation.ValueAnimator
import android.view.View
import android.widget.ImageView
import app.ui.binding.HomeBinding

class LikeSizeListener(
    val likeView: ImageView,
    val targetSize: Int,
    val binding: HomeBinding
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The animator must produce Int values, as ValueAnimator.ofInt does, or this cast throws.
        val animatedValue = animation.animatedValue as Int
        val layoutParams = likeView.layoutParams
        layoutParams.height = animatedValue
        layoutParams.width = animatedValue
        likeView.layoutParams = layoutParams

        // 当变换到最大的时候，就把 superLikeAnimator 隐藏起来
        if (targetSize == animatedValue) {
            // Equality is required, so the hide happens only on the frame that hits targetSize
            // exactly.
            binding.superLikeAnimator.visibility = View.GONE
        }
    }
}
