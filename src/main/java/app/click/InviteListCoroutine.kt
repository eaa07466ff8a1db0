package app.click

import com.sylabex.party.entity.InviteList
import com.sylabex.ofo.network.IResult

/**
 * Errors from getInviteFriendsList are not caught here and reach the caller.
 */
suspend fun WebShareViewModel.inviteListCoroutine(keyword: String): IResult<InviteList> {
    return service.getInviteFriendsList(keyword)
}

/**
 * The web-share invite list request: the friends that can be invited to the given room.
 */
class InviteListCoroutine(
    private val viewModel: WebShareViewModel,
    private val partyId: String
) : suspend () -> IResult<InviteList> {
    constructor(viewModel: WebShareViewModel, partyId: String, continuation: Any?) : this(viewModel, partyId)

    override suspend fun invoke(): IResult<InviteList> = viewModel.inviteListCoroutine(partyId)
}
