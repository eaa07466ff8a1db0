/*
 * Reports a failed load as a ListResult carrying the error. The page is not advanced, so a retry
 * asks for the same page again.
 */
package party.gift

import com.sylabex.ofo.network.ListResult
import com.sylabex.ofo.network.LitNetError

class ReceivedGiftsErrorHandler(val viewModel: PartyAllGiftsViewModel, val isRefresh: Boolean) : (LitNetError) -> Unit {
    override fun invoke(it: LitNetError) {
        viewModel.receivedGiftsResult.value = ListResult(
            loadMore = isRefresh,
            error = it
        )
    }
}
