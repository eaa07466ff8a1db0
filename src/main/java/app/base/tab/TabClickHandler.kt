/*
 * Turns a tab index into a launched coroutine that animates the pager to that page, because the
 * scroll suspends and a click callback cannot.
 */
package app.base.tab

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class TabClickHandler(
    private val scope: CoroutineScope,
    private val pagerState: PagerState?
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        scope.launch {
            ScrollToPageAction(pagerState, index).invoke()
        }
    }
}
