/*
 * Sends an "impr" analytics event for the my_coupon page each time the coupon pager lands on a
 * different page. Pages 0, 1 and 2 are reported as owned, used and expired. The function suspends
 * in collect until its scope is cancelled.
 */
package app.hilt7

import analytics.GAEvent
import androidx.compose.runtime.snapshotFlow
import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged

suspend fun CoroutineScope.BillCouponScreenEffect(
    tabState: PagerState,
    source: String?,
) {
    // snapshotFlow emits the current page once at start and then on every change.
    // distinctUntilChanged stops repeated reads of the same page from sending duplicate events.
    snapshotFlow { tabState.currentPage }
        .distinctUntilChanged()
        .collect { tabIndex ->
            GAEvent("impr").apply {
                setPageName("my_coupon")
                setPageElement(
                    when (tabIndex) {
                        0 -> "owned"
                        1 -> "used"
                        2 -> "expired"
                        else -> "unknown"
                    },
                )
                setCampaign("party")
                setSource(source ?: "")
                track2()
            }
        }
}
