/*
 * Forwards each ViewPager2 page selection to the host's main handler as a PageSelectedRunnable, so
 * it is handled after the callback returns.
 */
package app.profile2

import androidx.viewpager2.widget.ViewPager2
import app.pager.PageSelectedRunnable

class PageSelectionListener(val host: ProfilePreviewFragment, val pageName: String): ViewPager2.OnPageChangeCallback(){
    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        host.mainHandler.post(PageSelectedRunnable(host, position, pageName))
    }

}
