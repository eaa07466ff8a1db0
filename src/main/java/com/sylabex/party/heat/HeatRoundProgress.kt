/*
 * Draws a circular progress ring. A translucent full circle acts as the track, then a diagonal
 * gradient arc starts at the top with a sweep of 3.6 degrees per unit, so progress 100 closes the
 * ring. setProgress stores the value and schedules a redraw.
 */
package com.sylabex.party.heat

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

import app.base.ext.ScreenUtils as DensityUtils

class HeatRoundProgress(context: Context, attrs: AttributeSet?) :
    View(context, attrs, -1) {

    private var progress: Int = 0
    private val paint: Paint = Paint()
    private val alphaRect: RectF = RectF()
    /**
     * Stroke width in pixels, converted from 3 dp.
     */
    private val strokeWidth: Int = DensityUtils.dp2px(3f)

    fun setProgress(value: Int) {
        progress = value
        postInvalidate()
    }

    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cx = width.toFloat() / 2f
        val cy = height.toFloat() / 2f
        // Radius comes from width only. For example, width 100 and stroke 9 px give 9/2 = 4 and a
        // radius of 46.
        val radius = cx - strokeWidth / 2

        paint.strokeWidth = strokeWidth.toFloat()
        paint.style = Paint.Style.STROKE
        paint.color = Color.parseColor("#3DFB8564")
        // Clears the gradient left on the shared paint by the previous draw, so the track uses the
        // plain translucent color.
        paint.shader = null
        canvas.drawCircle(cx, cy, radius, paint)

        paint.color = Color.parseColor("#FFDFA674")
        paint.shader = LinearGradient(
            0f, 0f, width.toFloat(), height.toFloat(),
            Color.parseColor("#FFFEE074"), Color.parseColor("#FFFA7E63"), Shader.TileMode.CLAMP
        )
        paint.strokeCap = Paint.Cap.ROUND
        paint.isAntiAlias = true

        // This rect is centered at (cx, cx), so it matches the track circle at (cx, cy) only when
        // width equals height.
        val rect = RectF(cx - radius, cx - radius, cx + radius, cx + radius)
        // Start at top (-90°), sweep = progress × 3.6°
        canvas.drawArc(rect, -90f, 3.6f * progress, false, paint)
    }
}
