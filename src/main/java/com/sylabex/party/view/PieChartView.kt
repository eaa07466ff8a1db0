package com.sylabex.party.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * A small pie of equal slices, one per entry of [slices], each in its own colour, starting at the
 * top and going clockwise. Callers add slices and the next draw shows them.
 */
class PieChartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /** One slice of the pie and its colour. */
    class Slice(val color: Int)

    var slices: MutableList<Slice>? = ArrayList()

    /** Start angle of each slice as last drawn; callers clear it with the slices on reuse. */
    var angles: MutableList<Float>? = ArrayList()

    /** Outline paths and text labels of the slices; callers clear them with the slices on reuse. */
    var paths: MutableList<Path>? = ArrayList()
    var labels: MutableList<String>? = ArrayList()

    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val bounds = RectF()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val list = slices ?: return
        if (list.isEmpty()) return
        bounds.set(
            paddingLeft.toFloat(), paddingTop.toFloat(),
            (width - paddingRight).toFloat(), (height - paddingBottom).toFloat()
        )
        val sweep = 360f / list.size
        var start = -90f
        angles?.clear()
        for (slice in list) {
            angles?.add(start)
            paint.color = slice.color
            canvas.drawArc(bounds, start, sweep, true, paint)
            start += sweep
        }
    }

    /** Colour behind the pie, matching the card it sits on. */
    fun setBackGroundColor(color: Int) {
        setBackgroundColor(color)
    }
}
