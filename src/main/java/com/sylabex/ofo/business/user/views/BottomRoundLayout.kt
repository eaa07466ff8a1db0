/*
 * Clips a ConstraintLayout's children to its bounds, with the two bottom corners rounded by 20 dp
 * and the top corners left square. The clip path is rebuilt from the current width and height on
 * every dispatchDraw, before the children draw.
 */
package com.sylabex.ofo.business.user.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.ext.ScreenUtils as DensityUtils

abstract class BottomRoundLayout(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {
    private val path = Path()
    private val radius = DensityUtils.dp2px(20f).toFloat()

    override fun dispatchDraw(canvas: Canvas) {
        val rect = RectF(
            0f, 0f, width.toFloat(), height.toFloat()
        )
        // Radii come as x,y pairs for top-left, top-right, bottom-right and bottom-left, so the
        // last four values round only the bottom corners.
        val arr = floatArrayOf(
            0f, 0f, 0f, 0f, radius, radius, radius, radius
        )
        path.apply {
            reset()
            addRoundRect(rect, arr, Path.Direction.CW)
        }
        canvas.clipPath(path)
        super.dispatchDraw(canvas)
    }
}
