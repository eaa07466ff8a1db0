/*
 * Fetches party invitation data by passing the stored party id to the match service's
 * pullPartyInvitation.
 */
package home.viewmodel

import com.sylabex.ofo.network.IResult

import com.sylabex.ofo.business.match.entity.RoomInviteInfo

class InvitationPartyTask(private val model: MainHomeViewModel, private val partyId: String) : Coroutine<RoomInviteInfo> {
    override suspend fun invoke(): IResult<RoomInviteInfo> {
        return model.matchService.pullPartyInvitation(partyId)

    }
}
