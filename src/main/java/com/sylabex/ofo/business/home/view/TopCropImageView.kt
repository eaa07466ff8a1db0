/*
 * Scales the drawable to cover the whole view, centers it horizontally and pins it to the top, so
 * any extra height is cut from the bottom. The matrix is computed in setFrame each time bounds are
 * set, from the new bounds, before the superclass applies them. The init block selects MATRIX
 * scale type so this image matrix is what gets used.
 */
package com.sylabex.ofo.business.home.view

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import android.widget.ImageView
import com.valdator.app.widget.corner.LitCornerImageView

class TopCropImageView(context: Context, attrs: AttributeSet?) : LitCornerImageView(
    context, attrs
) {
    init {
        scaleType = ImageView.ScaleType.MATRIX
    }

    public override fun onLayout(
        changed: Boolean,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        super.onLayout(changed, left, top, right, bottom)
    }

    public override fun setFrame(l: Int, t: Int, r: Int, b: Int): Boolean {
        val drawable = drawable
        drawable?.let {
            val matrix: Matrix = imageMatrix
            val imageWidth: Float = it.getIntrinsicWidth().toFloat()
            val imageHeight: Float = it.getIntrinsicHeight().toFloat()
            val viewWidth = (r - l).toFloat()
            val viewHeight = (b - t).toFloat()
            val scaleX = viewWidth / imageWidth
            val scaleY = viewHeight / imageHeight
            // The larger factor makes both sides cover the view. For an image of 200x100 in a
            // 300x300 view, scaleX is 1.5 and scaleY is 3, so the scale is 3 and the image becomes
            // 600x300.
            val scale = Math.max(scaleX, scaleY)
            matrix.setScale(scale, scale, 0f, 0f)
            // In that example, translateX is (300 - 600) / 2 = -150, which trims equal widths from
            // the left and right. y stays 0, so the top of the image is kept.
            val translateX = (viewWidth - imageWidth * scale) / 2
            matrix.postTranslate(translateX, 0f)
            imageMatrix = matrix
        }
        return super.setFrame(l, t, r, b)
    }
}
