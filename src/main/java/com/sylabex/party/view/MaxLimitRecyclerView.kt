package com.sylabex.party.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * Caps size during measurement: a positive mWidth or mHeight replaces the parent's spec with
 * AT_MOST of that value, while zero or negative leaves the parent's spec untouched. For example,
 * mHeight 400 lets the list take anything up to 400px.
 */
class MaxLimitRecyclerView : RecyclerView {

    var mHeight = 0
    var mWidth = 0

    constructor(context: Context?) : super(context!!)

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(
            if (mWidth > 0) MeasureSpec.makeMeasureSpec(
                mWidth,
                MeasureSpec.AT_MOST
            ) else widthMeasureSpec,
            if (mHeight > 0) MeasureSpec.makeMeasureSpec(
                mHeight,
                MeasureSpec.AT_MOST
            ) else heightMeasureSpec
        )
    }

    /**
     * These setters only store the value; it applies on the next measure pass and does not request
     * one.
     */
    fun setMaxHeight(maxHeight: Int) {
        mHeight = maxHeight
    }

    fun setMaxWidth(maxWidth: Int) {
        mWidth = maxWidth
    }
}
