/*
 * Handles one received-gift page by merging it into the detail model's receivedGifts. While
 * has_next is true, it then launches the request for the following page with a new callback in
 * append mode, so the pages chain until the last one.
 */
package party.viewmodel

import com.sylabex.party.entity.ReceivedGiftPageRes

class GiftPageCallback(
    val detailModel: PartyUserDetailModel,
    val appendMode: Boolean,
    val targetUserId: String,
    val pageIndex: Int
) : (ReceivedGiftPageRes) -> Unit {
    override fun invoke(pageRes: ReceivedGiftPageRes) {
        val liveData = detailModel.receivedGifts
        val currentGifts = liveData.getValue()
        // With appendMode false, or with nothing held yet, the page replaces the list.
        val updatedGifts = if (currentGifts != null) {
            // Appended pages go after the gifts already held.
            if (appendMode) currentGifts + pageRes.res else pageRes.res
        } else {
            pageRes.res
        }
        liveData.setValue(updatedGifts)

        // Keep requesting pages until the server reports no further page
        if (pageRes.has_next) {
            // Example: page 1 with has_next launches page 2, whose callback appends.
            val nextPage = pageIndex + 1
            detailModel.launchWithResult(
                UserGiftReceivedContinuation(detailModel, targetUserId, nextPage),
                GiftPageCallback(detailModel, true, targetUserId, nextPage),
                null
            )
        }
    }
}
