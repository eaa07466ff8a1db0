/*
 * Moves the user detail pager to a selected page without animation, ignoring indexes below zero or
 * at or past the adapter's item count.
 */
package com.sylabex.ofo.business.timeline

import pager.PageChangeListener as PageCallback

class PhotoPageListener(private val activity: UserDetailActivity) : PageCallback {

    override fun onPageSelected(index: Int) {
        if (index >= 0) {

            val currentPagerAdapter = activity.binding.viewPager.adapter
            // The pager must already hold a MyPagerAdapter; otherwise this cast throws.
            currentPagerAdapter as UserDetailActivity.MyPagerAdapter
            if (index < currentPagerAdapter.itemCount) {
                activity.binding.viewPager.setCurrentItem(index, false)
            }

        }
    }

}
