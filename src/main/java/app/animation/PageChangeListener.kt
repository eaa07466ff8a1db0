/*
 * Forwards ViewPager page events to optional handlers. Scroll progress goes to the
 * PageScrollListener's onScroll, while selection and scroll-state changes go to the two lambdas; a
 * null handler drops its event.
 */
package app.animation

import androidx.viewpager.widget.ViewPager
import pager.PageScrollListener

class PageChangeListener(
    private val pagerListener: PageScrollListener?,
    private val onSelected: ((Int) -> Unit)?,
    private val onScrollStateChanged: ((Int) -> Unit)?
) : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        pagerListener?.onScroll(position, positionOffset, positionOffsetPixels)
    }

    override fun onPageSelected(position: Int) {
        onSelected?.invoke(position)
    }

    override fun onPageScrollStateChanged(state: Int) {
        onScrollStateChanged?.invoke(state)
    }
}
