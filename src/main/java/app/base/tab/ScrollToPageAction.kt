package app.base.tab

import j0.p0_2

class ScrollToPageAction(
    private val pagerState: p0_2?,
    private val page: Int
) {
    /**
     * A null pagerState makes this a no-op; page is passed unchecked.
     */
    suspend operator fun invoke() {
        pagerState?.t(page)
    }
}
