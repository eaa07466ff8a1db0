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
 * The invite-list request as the block that launchWithResult runs, for the room [roomId]. The
 * third argument is the continuation slot of the suspend lambda and is not used.
 */
class InviteListCoroutine(
    val viewModel: WebShareViewModel,
    val roomId: String,
    val completion: Any?
) : suspend () -> IResult<InviteList> {
    override suspend fun invoke(): IResult<InviteList> = viewModel.inviteListCoroutine(roomId)
}
