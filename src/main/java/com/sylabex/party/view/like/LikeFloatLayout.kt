/*
 * Holds the parts of a floating like animation inside a RelativeLayout: three like icons, three
 * horizontal offsets, one layout params object that pins a child to the bottom center, and a
 * listener that detaches the view passed to it from this layout when its animator ends.
 */
package com.sylabex.party.view.like

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.sylabex.app.R
import app.base.ext.ScreenUtils as DensityUtils

/**
 * A null context is dereferenced with !! and throws before the superclass is built.
 */
class LikeFloatLayout(
    context: Context?,
    attributeSet: AttributeSet?,
) : RelativeLayout(
    context!!, attributeSet
) {

    var likeCount = 0

    /**
     * Loaded once at construction; each getDrawable result is forced non-null, so a missing
     * resource throws here.
     */
    val drawables: Array<Drawable> = arrayOf(
        ContextCompat.getDrawable(getContext(), R.mipmap.ic_profile_like_solid)!!,
        ContextCompat.getDrawable(getContext(), R.mipmap.ic_profile_like_solid2)!!,
        ContextCompat.getDrawable(getContext(), R.mipmap.ic_profile_like_solid3)!!
    )

    /**
     * 0, -10 and +10 dp, converted to pixels once at construction.
     */
    val horizontalOffsets: Array<Float> = arrayOf(
        DensityUtils.dpToPx(0f).toFloat(),
        DensityUtils.dpToPx(-10f).toFloat(),
        DensityUtils.dpToPx(10f).toFloat()
    )

    /**
     * Sized from the first drawable's intrinsic width and height, so it must stay declared after
     * drawables; a child using it sits on the bottom edge, centered horizontally.
     */
    private val layoutParams =
        LayoutParams(drawables[0].intrinsicWidth, drawables[0].intrinsicHeight).apply {
            addRule(CENTER_HORIZONTAL, TRUE)
            addRule(ALIGN_PARENT_BOTTOM, TRUE)
        }

    inner class RemoveViewListener(private val target: ImageView) : AnimatorListenerAdapter() {
        /**
         * Animator also calls onAnimationEnd after cancel(), so a cancelled animation removes its
         * view too.
         */
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            //点赞动画结束后，移除
            this@LikeFloatLayout.removeView(target)
        }
    }
}
