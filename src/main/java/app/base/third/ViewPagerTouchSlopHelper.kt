/*
 * Makes a ViewPager2 slower to start a page swipe by enlarging the drag distance its internal
 * RecyclerView requires, reaching both private fields through reflection.
 */
package app.base.third

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

object ViewPagerTouchSlopHelper {

    /**
     * Raises the touch slop of the pager's inner RecyclerView fourfold via reflection.
     */
    fun adjustTouchSlop(pager: ViewPager2?) {
        pager?.let {
            kotlin.runCatching {
                val recyclerViewField = ViewPager2::class.java.getDeclaredField("mRecyclerView")
                recyclerViewField.isAccessible = true
                val recyclerView = recyclerViewField.get(pager) as? RecyclerView

                recyclerView?.let {
                    val touchSlopField = RecyclerView::class.java.getDeclaredField("mTouchSlop")
                    touchSlopField.isAccessible = true
                    val touchSlop = touchSlopField.get(recyclerView) as Int
                    // Each call multiplies the current value, so repeated calls compound: a slop
                    // of 8 becomes 32, then 128. A null pager does nothing, and a missing field is
                    // caught and printed.
                    touchSlopField.set(recyclerView, touchSlop * 4)
                }
            }.onFailure {
                it.printStackTrace()
            }
        }
    }
}
