/*
 * Jumps the preview pager to a selected position, but only when that position is within the
 * adapter's item range.
 */
package app.profile2

import app.ui.binding.HomeCardPagerBinding
import pager.PageChangeListener as PageSelectedListener

class PreviewPageListener(private val fragment: ProfilePreviewFragment) : PageSelectedListener {
    override fun  onPageSelected(position: Int) {
        if (position < 0) return
        val adapter = (fragment.binding as HomeCardPagerBinding).pager.adapter as ProfilePreviewFragment.PhotoPagerAdapter
        // Example: with 3 items, positions 0 to 2 switch pages, and 3 or any negative number is
        // ignored.
        if (position >= adapter.itemCount) return

        // 主动告诉 ViewPager 切换到我们要找的那一页
        // 第二个参数 false 表示不需要滚动动画，直接瞬间切换
        (fragment.binding as HomeCardPagerBinding).pager.setCurrentItem(position, false)
    }
}
