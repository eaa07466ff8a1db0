package com.sylabex.party.view

import android.content.Context
import android.util.AttributeSet
import com.google.android.flexbox.FlexboxLayout
import ui.attrids.AttrIds

/**
 * Measures like a FlexboxLayout, then caps the height at a layout dimension read from attribute
 * index 0 of AttrIds.attrIdsG. For example, content measured at 500px with a cap of 300px ends at
 * 300px.
 */
class MaxHeightFlexboxLayout(context: Context, attrs: AttributeSet?) :
    FlexboxLayout(context, attrs) {
    private val mMaxHeight: Int

    init {
        val typedArray = context.obtainStyledAttributes(
            attrs,
            AttrIds.attrIdsG
        )
        // Defaults to 0 when the attribute is absent.
        mMaxHeight = typedArray.getLayoutDimension(0, 0)
        typedArray.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val heightSize = measuredHeight
        if (heightSize > mMaxHeight) {
            setMeasuredDimension(measuredWidth, mMaxHeight)
        }
    }
}
