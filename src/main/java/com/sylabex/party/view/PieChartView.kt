package com.sylabex.party.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * A round chart of equal slices, one per colour, drawn over a round background: the colour share
 * of a colourful gift in the received-gifts list. Callers fill slices and call invalidate.
 */
class PieChartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {

    /** One slice of the chart, drawn in color. */
    class Slice(val color: Int)

    var slices: MutableList<Slice>? = ArrayList()

    /** The start angle of each slice as last drawn. */
    var angles: MutableList<Float>? = ArrayList()

    /** The outline of each slice as last drawn. */
    var paths: MutableList<Path>? = ArrayList()

    var labels: MutableList<String>? = ArrayList()

    val paint = Paint().apply {
        isAntiAlias = true
        isDither = true
    }

    private var backgroundColor = 0

    private val bounds = RectF()

    fun setBackGroundColor(color: Int) {
        backgroundColor = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val size = minOf(width - paddingLeft - paddingRight, height - paddingTop - paddingBottom).toFloat()
        if (size <= 0f) return
        bounds.set(paddingLeft.toFloat(), paddingTop.toFloat(), paddingLeft + size, paddingTop + size)
        if (backgroundColor != 0) {
            paint.style = Paint.Style.FILL
            paint.color = backgroundColor
            canvas.drawOval(bounds, paint)
        }
        val list = slices ?: return
        if (list.isEmpty()) return
        angles?.clear()
        paths?.clear()
        val sweep = 360f / list.size
        list.forEachIndexed { index, slice ->
            val start = -90f + index * sweep
            val path = Path().apply {
                moveTo(bounds.centerX(), bounds.centerY())
                arcTo(bounds, start, sweep)
                close()
            }
            paint.style = Paint.Style.FILL
            paint.color = slice.color
            canvas.drawPath(path, paint)
            angles?.add(start)
            paths?.add(path)
        }
    }
}
