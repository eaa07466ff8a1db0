/*
 * Lets a scrollable first child work inside a ViewPager2 by steering whether the pager may
 * intercept the current gesture. On a down event, it records the touch point and blocks the pager.
 * Once a move passes the touch slop, it hands the gesture to the pager or keeps the pager blocked,
 * based on the dominant axis and whether the child can still scroll that way. The host does
 * nothing when it has no ViewPager2 ancestor or when the child cannot scroll along the pager's
 * axis at all.
 */
package com.sylabex.party.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

class NestedScrollableHost(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var lastTouchX = 0f
    private var lastTouchY = 0f

    /**
     * Only the first child is consulted for scrollability.
     */
    private val child: View? get() = if (childCount > 0) getChildAt(0) else null
    /**
     * Climbs parents until a ViewPager2 or a non-View parent is reached; returns null when no
     * ViewPager2 encloses the host.
     */
    private val parentViewPager: ViewPager2?
        get() {
            var p = parent
            while (p !is ViewPager2 && p is View) {
                p = p.parent
            }
            return p as? ViewPager2
        }

    private fun canScrollInOrientation(delta: Float, orientation: Int): Boolean {
        // we check if the current view can scroll in the opposite scroll direction (-DIR)
        val direction = -Math.signum(delta).toInt()
        return when (orientation) {
            ViewPager2.ORIENTATION_HORIZONTAL -> child?.canScrollHorizontally(direction) ?: false
            ViewPager2.ORIENTATION_VERTICAL -> child?.canScrollVertically(direction) ?: false
            else -> throw IllegalArgumentException()
        }
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        parentViewPager?.let { pager ->
            val orientation = pager.orientation

            // Early return if child can't scroll in same direction as parent
            if (!canScrollInOrientation(-1f, orientation) && !canScrollInOrientation(1f, orientation)) {
                return@let
            }

            // lastTouchX and lastTouchY are set only here, so dx and dy below are the total
            // displacement from the down point.
            if (e.action == MotionEvent.ACTION_DOWN) {
                lastTouchX = e.x
                lastTouchY = e.y

                parent.requestDisallowInterceptTouchEvent(true)
            } else if (e.action == MotionEvent.ACTION_MOVE) {
                val dx = e.x - lastTouchX
                val dy = e.y - lastTouchY
                val isVpHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL

                // Movement along the pager's orientation counts half
                val xDiff = abs(dx) * if (isVpHorizontal) 0.5f else 1f
                val yDiff = abs(dy) * if (isVpHorizontal) 1f else 0.5f

                // Horizontal pager, slop 16, dx=40, dy=15: xDiff=20 and yDiff=15, so this reaches
                // the canScroll check with dx=40. If dy were 30, yDiff > xDiff would match
                // isVpHorizontal, and the pager would be allowed to intercept.
                if (xDiff > touchSlop || yDiff > touchSlop) {
                    if (isVpHorizontal == (yDiff > xDiff)) {
                        parent.requestDisallowInterceptTouchEvent(false)
                    } else if (canScrollInOrientation(if (isVpHorizontal) dx else dy, orientation)) {
                        parent.requestDisallowInterceptTouchEvent(true)
                    } else {
                        // Allow parent to intercept only if child can't scroll
                        parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
        }

        // The host only steers its ancestors; its own interception stays the default ViewGroup
        // behaviour.
        return super.onInterceptTouchEvent(e)
    }
}
