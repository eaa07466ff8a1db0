/*
 * Error callback for the created-party list that keeps loaded items and records the error.
 */
package party.viewmodel

import com.sylabex.ofo.network.ListResult
import com.sylabex.ofo.network.LitNetError

class RoomListErrorHandler(
    private val viewModel: PartyHomeModel,
    private val refresh: Boolean,
) : (LitNetError) -> Unit {
    override fun invoke(it: LitNetError) {
        // Empty when no list was posted yet.
        val data = viewModel.createdPartyList.value?.data ?: ArrayList()
        viewModel.createdPartyList.value = ListResult(refresh, false, data, it)
    }
}
