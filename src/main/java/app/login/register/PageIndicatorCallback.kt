/*
 * Watches page changes on a ViewPager2. For each selected page, it posts a DynamicInfoUpdater for
 * that position to the adapter's main handler, passing the layout, text view and ApiService it was
 * built with.
 */
package app.login.register

import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import network.api.ApiService

class PageIndicatorCallback(
    private val owner: StepCardStackAdapter, private val layout: LinearLayout,
    private val textView: TextView, private val listener: ApiService
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageScrollStateChanged(state: Int) {
        super.onPageScrollStateChanged(state)
    }

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        // Posting queues the update on the handler instead of running it inside the page-change
        // callback.
        owner.mainHandler.post(DynamicInfoUpdater(layout, position, textView, listener, owner))
    }
}
