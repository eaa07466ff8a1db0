package com.sylabex.ui.common

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2

/**
 * A row of dots, one per page of a ViewPager2, with the current page's dot filled. Page changes
 * are also forwarded to one outside callback, set by [registerOutOnPageChangeCallback].
 */
class CircleIndicator2 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private var viewPager: ViewPager2? = null
    private var outCallback: ViewPager2.OnPageChangeCallback? = null
    private val dotSize = (6 * resources.displayMetrics.density).toInt()
    private val dotMargin = (3 * resources.displayMetrics.density).toInt()

    private val internalCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            outCallback?.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageSelected(position: Int) {
            selectDot(position)
            outCallback?.onPageSelected(position)
        }

        override fun onPageScrollStateChanged(state: Int) {
            outCallback?.onPageScrollStateChanged(state)
        }
    }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
    }

    /** Follows [pager]: one dot per page of its adapter, the current page selected. */
    fun setViewPager(pager: ViewPager2) {
        viewPager?.unregisterOnPageChangeCallback(internalCallback)
        viewPager = pager
        createDots(pager.adapter?.itemCount ?: 0, pager.currentItem)
        pager.registerOnPageChangeCallback(internalCallback)
    }

    fun registerOutOnPageChangeCallback(callback: ViewPager2.OnPageChangeCallback) {
        outCallback = callback
    }

    fun unRegisterOutOnPageChangeCallback() {
        outCallback = null
    }

    private fun createDots(count: Int, current: Int) {
        removeAllViews()
        for (i in 0 until count) {
            val dot = View(context)
            val params = LayoutParams(dotSize, dotSize)
            params.setMargins(dotMargin, 0, dotMargin, 0)
            addView(dot, params)
        }
        selectDot(current)
    }

    private fun selectDot(position: Int) {
        for (i in 0 until childCount) {
            getChildAt(i).background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(if (i == position) Color.WHITE else 0x80FFFFFF.toInt())
            }
        }
    }
}
