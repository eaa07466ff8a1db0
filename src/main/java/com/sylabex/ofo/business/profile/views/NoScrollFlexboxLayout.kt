/*
 * Flexbox layout manager that reports no vertical scrolling, so its list never scrolls vertically.
 */
package com.sylabex.ofo.business.profile.views

import android.content.Context
import com.google.android.flexbox.FlexboxLayoutManager

class NoScrollFlexboxLayout(context: Context?) : FlexboxLayoutManager(context) {
    override fun canScrollVertically(): Boolean {
        //直接禁止垂直滚动
        return false
    }

}
