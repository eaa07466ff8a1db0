package com.sylabex.ui.common

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.viewpager2.widget.ViewPager2

/**
 * Page indicator for a ViewPager2: one bar per page, the current page drawn opaque and the others
 * translucent. Page changes can also be handed on to one outside callback.
 */
class CircleIndicator2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    private var pager: ViewPager2? = null
    private var outCallback: ViewPager2.OnPageChangeCallback? = null
    private var current = 0
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val gap = 4 * resources.displayMetrics.density

    private val callback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            outCallback?.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageSelected(position: Int) {
            current = position
            invalidate()
            outCallback?.onPageSelected(position)
        }

        override fun onPageScrollStateChanged(state: Int) {
            outCallback?.onPageScrollStateChanged(state)
        }
    }

    /** Follows [viewPager] from now on (and stops following the pager set before). */
    fun setViewPager(viewPager: ViewPager2) {
        pager?.unregisterOnPageChangeCallback(callback)
        pager = viewPager
        current = viewPager.currentItem
        viewPager.registerOnPageChangeCallback(callback)
        invalidate()
    }

    /** Hands each page change of the followed pager on to [outside] as well. */
    fun registerOutOnPageChangeCallback(outside: ViewPager2.OnPageChangeCallback) {
        outCallback = outside
    }

    /** Stops handing page changes on. */
    fun unRegisterOutOnPageChangeCallback() {
        outCallback = null
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val count = pager?.adapter?.itemCount ?: 0
        if (count <= 0) return
        val usable = width - paddingLeft - paddingRight - gap * (count - 1)
        if (usable <= 0) return
        val barWidth = usable / count
        val top = paddingTop.toFloat()
        val bottom = (height - paddingBottom).toFloat()
        val radius = (bottom - top) / 2
        for (i in 0 until count) {
            val left = paddingLeft + i * (barWidth + gap)
            paint.color = if (i == current) Color.WHITE else Color.argb(102, 255, 255, 255)
            canvas.drawRoundRect(left, top, left + barWidth, bottom, radius, radius, paint)
        }
    }
}
