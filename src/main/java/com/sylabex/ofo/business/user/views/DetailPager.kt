/*
 * A pager container that inherits the bottom-rounded clipping and binds DetailPagerBinding after
 * inflation.
 */
package com.sylabex.ofo.business.user.views

import android.content.Context
import android.util.AttributeSet
import app.ui.binding.DetailPagerBinding
import pager.PageChangeListener

class DetailPager(
    context: Context,
    attrs: AttributeSet?
) : BottomRoundLayout(context, attrs) {

    /**
     * A value of -1 means no page is waiting to be shown.
     */
    var pendingItem: Int = - 1

    internal var pageChangeListener: PageChangeListener? = null
    internal lateinit var binding: DetailPagerBinding
    internal val currentPage: Int
        get() = binding.viewPager.currentItem

    fun setOnPageChangeListener(callback: PageChangeListener?) {
        this.pageChangeListener = callback
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = DetailPagerBinding.bind(this)
    }

    /**
     * While the ViewPager has no adapter, the position is only stored in pendingItem. Once an
     * adapter exists, the pager jumps to the position without animation.
     */
    fun setCurrentItem(pos: Int) {
        if (binding.viewPager.adapter == null) {
            pendingItem = pos
        } else {
            binding.viewPager.setCurrentItem(pos, false)
        }
    }

    companion object {
        const val defaultPage = 0
    }
}
