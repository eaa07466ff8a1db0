/*
 * Draws the theme's list divider after every child of a RecyclerView laid out by a
 * LinearLayoutManager, vertical or horizontal. The constructor reads the drawable once.
 * getItemOffsets reserves room for it after each item, and onDraw then paints it into that room,
 * clamped to the parent's padding.
 */
package app.country

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import kotlin.math.max
import kotlin.math.min

class DividerDecoration(context: Context) : RecyclerView.ItemDecoration() {
    /**
     * Null when the theme defines no listDivider, in which case getItemOffsets throws at its !!.
     */
    val divider: Drawable?
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        var manager: LinearLayoutManager?
        manager = try {
            parent.layoutManager as LinearLayoutManager?
        } catch (t: ClassCastException) {
            throw IllegalStateException("DividerDecoration can only be used with a LinearLayoutManager.", t)
        }
        val layoutOrientation = manager!!.orientation
        val divider = divider!!
        if (layoutOrientation == RecyclerView.VERTICAL) {
            // This is Rect.set(left, top, right, bottom): a vertical list gets a bottom gap equal
            // to the divider's intrinsic height, and a horizontal one gets a right gap equal to
            // its intrinsic width.
            outRect[0, 0, 0] = divider.intrinsicHeight
        } else {
            outRect[0, 0, divider.intrinsicWidth] = 0
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        var manager: LinearLayoutManager?
        manager = try {
            parent.layoutManager as LinearLayoutManager?
        } catch (t: ClassCastException) {
            throw IllegalStateException("DividerDecoration can only be used with a LinearLayoutManager.", t)
        }
        val layoutOrientation = manager!!.orientation
        val divider = divider
        if (layoutOrientation == RecyclerView.VERTICAL) {
            val left = parent.paddingLeft
            val right = parent.width - parent.paddingRight
            val top = parent.paddingTop
            val bottom = parent.height - parent.paddingBottom
            val childCount = parent.childCount
            for (i in 0 until childCount) {
                val child = parent.getChildAt(i)
                val layoutParams = child.layoutParams as RecyclerView.LayoutParams
                // The strip starts at the child's bottom edge plus its margin, never above the top
                // padding, and is cut at the bottom padding. For example, child.bottom 300, margin
                // 0 and divider height 2 give bounds 300..302.
                val dividerTop = max(top, child.bottom + layoutParams.bottomMargin)
                divider!!.setBounds(left, dividerTop, right, min(bottom, dividerTop + divider.intrinsicHeight))
                divider.draw(c)
            }
        } else {
            val top = parent.paddingTop
            val bottom = parent.height - parent.paddingBottom
            val left = parent.paddingLeft
            val right = parent.width - parent.paddingRight
            val childCount = parent.childCount
            for (i in 0 until childCount) {
                val child = parent.getChildAt(i)
                val layoutParams = child.layoutParams as RecyclerView.LayoutParams
                // Same as the vertical case turned sideways: the strip starts at the child's right
                // edge plus its margin and stays within the left and right padding.
                val dividerLeft = max(left, child.right + layoutParams.rightMargin)
                divider!!.setBounds(dividerLeft, top, min(right, dividerLeft + divider.intrinsicWidth), bottom)
                divider.draw(c)
            }
        }
    }

    companion object {
        val ATTRS = intArrayOf(android.R.attr.listDivider)
    }

    init {
        val styledAttributes = context.obtainStyledAttributes(ATTRS)
        divider = styledAttributes.getDrawable(0)
        styledAttributes.recycle()
    }
}
