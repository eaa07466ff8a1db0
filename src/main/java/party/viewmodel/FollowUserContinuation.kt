package party.viewmodel

import com.sylabex.ofo.network.IResult

/**
 * Follows the user with otherVirtualUid from their profile page.
 */
class FollowUserContinuation(
    private val model: PartyUserDetailModel,
    private val otherVirtualUid: String
) : suspend () -> IResult<Any> {
    override suspend fun invoke(): IResult<Any> = model.service.followUser(otherVirtualUid, "homepage")
}
