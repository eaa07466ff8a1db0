/*
 * Scrolls a pager to a fixed page with animation, and does nothing when no pager state is given.
 */
package starter

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

class StarterBuyTabCoroutine(
    private val pagerState: PagerState?,
    private val page: Int
) {
    suspend operator fun CoroutineScope.invoke() {
        pagerState?.animateScrollToPage(page)
    }
}
