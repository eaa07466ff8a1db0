/*
 * Jumps the ViewPager2 to the selected index without animation, but only if the index is in 0
 * until the item count. The cast expects the adapter to be CardStackAdapter.MyPagerAdapter.
 */
package ui.request

import androidx.viewpager2.widget.ViewPager2
import pager.PageChangeListener

class PagerCurrentItemSetter(private val viewPager: ViewPager2) : PageChangeListener {
    override fun onPageSelected(index: Int) {
        if (index >= 0) {
            val adapter = viewPager.getAdapter()
            if (index < (adapter as CardStackAdapter.MyPagerAdapter).getItemCount()) {
                viewPager.setCurrentItem(index, false)
            }
        }
    }
}
