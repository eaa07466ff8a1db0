/*
 * A FlexboxLayout that enforces its own line limit instead of the parent's, and can hide the
 * children that do not fit in the available width. The parent's limit is kept at -1, while this
 * class stores the limit in maxLines and trims the computed lines. With allowContentTruncation
 * false, onMeasure sets each child visible or gone before the parent measures.
 */
package com.sylabex.ofo.business.home.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import annotations.Unsupported
import com.google.android.flexbox.FlexLine
import com.google.android.flexbox.FlexboxLayout

class FlexBoxLayoutMaxLines(context: Context) : FlexboxLayout(context, null, 0) {
    /**
     * Values below 1 mean no limit; outside this class only setMaxLine changes it.
     */
    var maxLines: Int = -1
        private set
    var allowContentTruncation: Boolean = true
        set(v) {
            if (field != v) {
                field = v
                requestLayout()
            }
        }

    init {
        // Copies the parent's current limit, then clears it so the parent never drops lines
        // itself.
        maxLines = super.getMaxLine()
        super.setMaxLine(-1)
    }

    override fun getFlexLinesInternal(): MutableList<FlexLine> {
        val superResult = super.getFlexLinesInternal()
        val size = superResult.size
        // Example: maxLines 2 with 5 lines removes indices 2 to 4 in place from the list that
        // super returned.
        if (1 <= maxLines && maxLines < size) {
            superResult.subList(maxLines, size).clear()
        }
        return superResult
    }

    override fun setMaxLine(maxLine: Int) {
        maxLines = maxLine
        requestLayout()
    }

    @Unsupported
    override fun getMaxLine(): Int {
        return -1
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (!allowContentTruncation) {
            // Keep only the leading children that fit into the available width, hide the rest
            var accumulatedWidth = android.view.View.MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
            // Index of the last child that fits; it stays -1 when none fits, which hides every
            // child.
            var count = -1
            for (index in 0 until childCount) {
                val child = getChildAt(index)
                child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
                val lp = child.getLayoutParams()
                val childWidth = if (lp is ViewGroup.MarginLayoutParams) child.measuredWidth + lp.leftMargin + lp.rightMargin else child.measuredWidth
                // The remaining width shrinks with each child. Example: with 300 available and
                // children 120, 100 and 90 wide, the width goes 180, 80, then -10, so count is 1.
                // The first child that does not fit ends the scan, even if later children are
                // narrower.
                if ((accumulatedWidth - childWidth).also { accumulatedWidth = it } >= 0) {
                    count = index
                } else {
                    break
                }
            }
            for (index in 0 until childCount) {
                getChildAt(index).visibility = if (index <= count) View.VISIBLE else View.GONE
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
