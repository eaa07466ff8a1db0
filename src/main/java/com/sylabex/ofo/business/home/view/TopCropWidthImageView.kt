/*
 * Scales the drawable to exactly the view's width, keeping its aspect ratio and anchoring it to
 * the top. As in the cover variant, the matrix is rebuilt in setFrame from the incoming bounds,
 * under MATRIX scale type.
 */
package com.sylabex.ofo.business.home.view

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import android.widget.ImageView
import com.valdator.app.widget.corner.LitCornerImageView

class TopCropWidthImageView(context: Context, attrs: AttributeSet?) : LitCornerImageView(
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
            val imageWidth = it.intrinsicWidth.toFloat()
            val viewWidth = (r - l).toFloat()
            // Height is not considered. An image of 100x50 in a 300x300 view scales by 3 to
            // 300x150, leaving the lower 150 pixels uncovered, while a taller image is cut at the
            // bottom.
            val scaleX = viewWidth / imageWidth
            matrix.setScale(scaleX, scaleX, 0f, 0f)

            // The scaled width equals viewWidth, so this offset works out to zero apart from float
            // rounding.
            val translateX = (viewWidth - imageWidth * scaleX) / 2
            matrix.postTranslate(translateX, 0f)
            imageMatrix = matrix
        }
        return super.setFrame(l, t, r, b)
    }
}
