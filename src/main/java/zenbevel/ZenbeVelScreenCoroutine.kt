/*
 * Suspends while the pager animates to the page at index.
 */
package zenbevel

import androidx.compose.foundation.pager.PagerState

class ZenbeVelScreenCoroutine(private val listState: PagerState, private val index: Int) {
    suspend fun run() {
        listState.animateScrollToPage(index)
    }
}
