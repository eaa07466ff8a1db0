package com.sylabex.ofo.business.home.seekbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import app.widget.rangeseekbar.OnRangeValuesChangedListener
import app.widget.rangeseekbar.RangeSeekBarState

/**
 * A horizontal seek bar with two thumbs that select a range between the bounds set by setRange
 * (the age range of the preference screens), or with one thumb after setProgress(value) (the
 * distance bar). The thumbs keep at least minInterval apart, the upper thumb stays at or below the
 * end maximum, and every move by touch reports the selected values to the range listener.
 */
class RangeSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /** The smallest distance, in values, kept between the two thumbs. */
    var minInterval = 0f

    private var minValue = 0f
    private var maxValue = 100f
    private var endMax = 100f
    private var lowValue = 0f
    private var highValue = 100f
    private var singleThumb = false
    private var dragging = 0
    private var listener: OnRangeValuesChangedListener? = null

    private val density = resources.displayMetrics.density
    private val thumbRadius = (10 * density).toInt()
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FFDDDDDD") }
    private val rangePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FFFF5A7E") }
    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private val thumbEdgePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#FFFF5A7E")
        style = Paint.Style.STROKE
        strokeWidth = 2 * density
    }

    /** Height of the track in pixels. */
    val progressHeight: Int
        get() = (4 * density).toInt()

    /** Top of the track in pixels, centred vertically. */
    val progressTop: Int
        get() = (height - progressHeight) / 2

    /** Space kept right of the track for the thumb. */
    val progressPaddingRight: Int
        get() = thumbRadius

    /** Width of the track in pixels. */
    val progressWidth: Int
        get() = (width - 2 * thumbRadius).coerceAtLeast(0)

    /** The state of the lower thumb (index 0) and the upper thumb (index 1). */
    fun getRangeSeekBarState(): Array<RangeSeekBarState> =
        arrayOf(stateOf(lowValue), stateOf(highValue))

    private fun stateOf(value: Float) = RangeSeekBarState().also {
        it.value = value
        it.indicatorText = value.toInt().toString()
        it.isMin = value <= minValue
        it.isMax = value >= maxValue
    }

    /** Sets the bounds of the bar and the smallest distance between the thumbs. */
    fun setRange(min: Float, max: Float, minInterval: Float) {
        minValue = min
        maxValue = max
        endMax = max
        this.minInterval = minInterval
        setSelectedRange(lowValue, highValue)
    }

    /** The highest value the upper thumb may take. */
    fun setEndMaxProgress(max: Float) {
        endMax = max.coerceIn(minValue, maxValue)
        if (singleThumb) setProgress(highValue) else setSelectedRange(lowValue, highValue)
    }

    /** Places both thumbs, clamped to the bounds and at least minInterval apart. */
    fun setSelectedRange(low: Float, high: Float) {
        singleThumb = false
        highValue = high.coerceIn(minValue, endMax)
        lowValue = low.coerceIn(minValue, (highValue - minInterval).coerceAtLeast(minValue))
        invalidate()
    }

    /** Places both thumbs on whole values. */
    fun setProgress(low: Int, high: Int) = setSelectedRange(low.toFloat(), high.toFloat())

    /** Turns the bar into a one-thumb bar and places that thumb. */
    fun setProgress(value: Float) {
        singleThumb = true
        lowValue = minValue
        highValue = value.coerceIn(minValue, endMax)
        invalidate()
    }

    fun setOnRangeChangedListener(listener: OnRangeValuesChangedListener?) {
        this.listener = listener
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val wanted = 2 * thumbRadius + (8 * density).toInt()
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize(wanted, heightMeasureSpec)
        )
    }

    private fun xOf(value: Float): Float {
        val span = maxValue - minValue
        val fraction = if (span <= 0f) 0f else (value - minValue) / span
        return thumbRadius + fraction * progressWidth
    }

    private fun valueOf(x: Float): Float {
        if (progressWidth == 0) return minValue
        val fraction = ((x - thumbRadius) / progressWidth).coerceIn(0f, 1f)
        return minValue + fraction * (maxValue - minValue)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val top = progressTop.toFloat()
        val bottom = top + progressHeight
        val cy = height / 2f
        canvas.drawRect(thumbRadius.toFloat(), top, (thumbRadius + progressWidth).toFloat(), bottom, trackPaint)
        val start = if (singleThumb) thumbRadius.toFloat() else xOf(lowValue)
        canvas.drawRect(start, top, xOf(highValue), bottom, rangePaint)
        val thumbs = if (singleThumb) listOf(highValue) else listOf(lowValue, highValue)
        for (value in thumbs) {
            canvas.drawCircle(xOf(value), cy, thumbRadius - density, thumbPaint)
            canvas.drawCircle(xOf(value), cy, thumbRadius - density, thumbEdgePaint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        val value = valueOf(event.x)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // The thumb nearer the touch moves; the one-thumb bar always moves its only thumb.
                dragging = if (singleThumb || Math.abs(value - highValue) <= Math.abs(value - lowValue)) 2 else 1
                parent?.requestDisallowInterceptTouchEvent(true)
                moveTo(value)
            }
            MotionEvent.ACTION_MOVE -> moveTo(value)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                moveTo(value)
                dragging = 0
                parent?.requestDisallowInterceptTouchEvent(false)
            }
        }
        return true
    }

    private fun moveTo(value: Float) {
        if (dragging == 0) return
        if (dragging == 2) {
            val floor = if (singleThumb) minValue else lowValue + minInterval
            highValue = value.coerceIn(floor.coerceAtMost(endMax), endMax)
        } else {
            lowValue = value.coerceIn(minValue, (highValue - minInterval).coerceAtLeast(minValue))
        }
        invalidate()
        listener?.onRangeValuesChanged(if (singleThumb) highValue else lowValue, highValue)
    }
}
