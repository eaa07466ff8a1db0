/*
 * Wraps one animated scroll to a fixed pager page, and does nothing when pagerState is null.
 */
package app.base.tab

import androidx.compose.foundation.pager.PagerState

class ScrollToPageAction(
    private val pagerState: PagerState?,
    private val page: Int
) {
    suspend operator fun invoke() {
        pagerState?.animateScrollToPage(page)
    }
}
