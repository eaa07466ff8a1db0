/*
 * Publishes a loaded page with its has_next flag to receivedGiftsResult, then advances the view
 * model's page.
 */
package party.gift

import com.sylabex.ofo.network.ListResult
import com.sylabex.party.entity.ReceivedGiftPageRes

class ReceivedGiftsSuccessHandler(val viewModel: PartyAllGiftsViewModel, val isRefresh: Boolean, val page: Int) : (ReceivedGiftPageRes) -> Unit {
    override fun invoke(res: ReceivedGiftPageRes) {
        viewModel.receivedGiftsResult.value = ListResult(
            loadMore = isRefresh,
            hasMore = res.has_next,
            data = res.res
        )
        // Derived from the page this request asked for, not the current value. A response for page
        // 2 sets page to 3.
        viewModel.page = page + 1
    }
}
