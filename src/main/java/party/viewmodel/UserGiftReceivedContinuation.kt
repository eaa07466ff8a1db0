package party.viewmodel

class UserGiftReceivedContinuation(
    val detailModel: PartyUserDetailModel,
    val targetUserId: String,
    val pageIndex: Int
) : suspend () -> Any? {
    /**
     * Requests page pageIndex of targetUserId's received gifts, 40 per page.
     */
    override suspend fun invoke(): Any? =
        detailModel.service.getReceivedGifts(targetUserId, pageIndex, 40, 0)
}
