/*
 * Turns a page position callback into a call to the pager's page change listener, ignoring
 * negative positions and a missing listener.
 */
package app.ui.click

import pager.PageChangeListener
import com.sylabex.ofo.business.user.views.DetailPager

class PageSelectionHandler(private val pager: DetailPager) : (Int) -> Unit {
    override fun invoke(position: Int) {
        if (position >= 0) {
            val listener: PageChangeListener? = pager.pageChangeListener
            listener?.onPageSelected(position)
        }
    }
}
