package com.sylabex.ui.common

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * Ring progress: a light track circle with an arc from the top, clockwise, for progress out of max
 * (the boost timer's elapsed seconds out of the boost's length).
 */
class SimpleRoundProgress @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    var max: Int = 100
        set(value) {
            field = value
            invalidate()
        }

    var progress: Int = 0
        set(value) {
            field = value
            invalidate()
        }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeWidth = 3f * resources.displayMetrics.density
    }
    private val rect = RectF()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val inset = paint.strokeWidth / 2
        rect.set(paddingLeft + inset, paddingTop + inset, width - paddingRight - inset, height - paddingBottom - inset)
        paint.color = Color.parseColor("#33FFFFFF")
        canvas.drawOval(rect, paint)
        if (max <= 0) return
        paint.color = Color.parseColor("#FFFF5A7E")
        canvas.drawArc(rect, -90f, 360f * progress.coerceIn(0, max) / max, false, paint)
    }
}
