/*
 * Draws a gradient progress arc. setProgress stores an integer and schedules a redraw, and onDraw
 * builds a square from the view width and strokes an open arc from 226.5 degrees whose sweep grows
 * 0.87 degrees per progress unit.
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

class HeatArcProgress(context: Context, attrs: AttributeSet?) :
    View(context, attrs, -1) {
    private var progress: Int = 0
    private val paint: Paint = Paint()
    private val alphaRect: RectF = RectF()
    /**
     * Stroke width in pixels, converted from 6 dp once when the view is created.
     */
    private val strokeWidth: Int = DensityUtils.dp2px(6f)

    fun setProgress(value: Int) {
        this.progress = value
        // postInvalidate only schedules onDraw, so the arc reflects the new value on the next
        // frame.
        this.postInvalidate()
    }

    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Both axes use centerX, so the arc sits in a width-sized square at the top of the view,
        // whatever its height.
        val centerX = this.width.toFloat() / 2
        // Integer half of the stroke width, so the arc stays inside the view
        val radius = centerX - this.strokeWidth / 2
        this.paint.setStrokeWidth(this.strokeWidth.toFloat())
        this.paint.setStyle(Paint.Style.STROKE)
        this.paint.color = Color.parseColor("#FFDFA674")
        this.paint.shader = LinearGradient(
            0.0f, 0.0f, this.width.toFloat(), 0.0f,
            Color.parseColor("#FFD58343"), Color.parseColor("#FFFEAE3E"), Shader.TileMode.CLAMP
        )
        this.paint.strokeCap = Paint.Cap.ROUND
        this.paint.isAntiAlias = true
        // For example, width 200 and stroke 18 px give radius 91 and a rect from 9 to 191 on both
        // axes.
        val alphaRect = RectF(
            centerX - radius,
            centerX - radius,
            centerX + radius,
            centerX + radius
        )
        val startAngle = 226.5f
        // Progress 100 sweeps 87 degrees, ending at 313.5 degrees; values above 100 are not
        // clamped and sweep further.
        val sweepAngle = (this.progress.toFloat() * 0.87f)
        canvas.drawArc(alphaRect, startAngle, sweepAngle, false, this.paint)
    }
}
