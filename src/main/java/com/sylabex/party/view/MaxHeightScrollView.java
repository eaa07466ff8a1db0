/*
 * NestedScrollView whose height is capped by a layout dimension read from styled attribute index
 * 0. A cap of zero or less leaves measurement unchanged.
 */
package com.sylabex.party.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

import ui.attrids.AttrIds;

public class MaxHeightScrollView extends NestedScrollView {

    public final int maxHeight;

    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, AttrIds.attrIdsH);
        // A value of 0 (the default) means no cap.
        maxHeight = ta.getLayoutDimension(0, 0);
        ta.recycle();
    }
    @Override
    public final void onMeasure(int widthSpec, int heightSpec) {
        int limit = maxHeight;
        // With a cap, the parent's height spec is replaced by AT_MOST the cap. For example, a 300
        // px cap and 500 px of content measure to 300 px and scroll.
        super.onMeasure(
                widthSpec,
                limit > 0 ?
                        MeasureSpec.makeMeasureSpec(limit, MeasureSpec.AT_MOST) :
                        heightSpec);
    }
}
