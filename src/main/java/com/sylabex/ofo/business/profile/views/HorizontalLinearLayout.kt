/*
 * Lays out string tags in a single row, adding text chips while their estimated width fits and
 * replacing the rest with a +N counter placed first. layoutTags reads the view's current width, so
 * it gives sensible results only after the view has been measured. Each call clears the children
 * and rebuilds them from tagList.
 */
package com.sylabex.ofo.business.profile.views

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import com.nex3z.flowlayout.FlowLayout
import com.sylabex.app.R
import app.base.ext.ScreenUtils as DensityUtils

class HorizontalLinearLayout(context: Context, attrs: AttributeSet) : FlowLayout(context, attrs) {
    var tagList: List<String>? = null

    fun layoutTags() {
        removeAllViewsInLayout()
        var lastChild: TextView? = null
        var remainingWidth = width
        tagList?.forEachIndexed { index, itemTag ->
            val child = TextView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                setPaddingRelative(DensityUtils.dp2px(8f), DensityUtils.dp2px(3f), DensityUtils.dp2px(8f), DensityUtils.dp2px(3.5f))
                background = context.getDrawable(R.drawable.selected_tags_bg)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                maxLines = 1
                ellipsize = TextUtils.TruncateAt.END
                // A single tag wider than the row ellipsizes instead of overflowing.
                maxWidth = this@HorizontalLinearLayout.width
                setTextColor(Color.parseColor("#838995"))
                textAlignment = TEXT_ALIGNMENT_CENTER
                text = itemTag

            }
            // The width is estimated as the text width plus 21dp for padding; the chip itself is
            // never measured.
            val childWidth = child.paint.measureText(itemTag) + DensityUtils.dp2px(21f)
            val leftWidth = remainingWidth - childWidth
            if (leftWidth > 0) {
                remainingWidth = leftWidth.toInt()
                lastChild = child
                addView(child)
            } else {
                // No room left: this child becomes a "+N" counter shown first
                val leftCount = (tagList?.size ?: 0) - index
                child.text = "+${leftCount}"
                if (remainingWidth - child.paint.measureText("+${leftCount}") < 0) {
                    child.text = "+${leftCount + 1}"
                }
                child.background = null
                child.setPadding(0, DensityUtils.dp2px(3f), 0, DensityUtils.dp2px(3.5f))
                // When only one tag was added, it is narrowed to leave room for the counter plus
                // 5dp and then re-added, so the counter ends up in front of it.
                if (index == 1) {
                    lastChild?.maxWidth =
                        width - child.paint.measureText("+${leftCount}").toInt() - DensityUtils.dp2px(5f)
                    removeViewAt(0)
                    addView(lastChild)
                }
                addView(child, 0)
                // Ends the loop, so the remaining tags are shown only through the counter.
                return
            }
        }

    }

}
