/*
 * This page-change callback only calls the base ViewPager2.OnPageChangeCallback methods, so
 * registering it adds no behavior beyond the base class.
 */
package ui.request

import androidx.viewpager2.widget.ViewPager2

class PageChangeForwarder : ViewPager2.OnPageChangeCallback() {
    override fun onPageScrollStateChanged(state: Int) {
        super.onPageScrollStateChanged(state)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels)
    }

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
    }
}
