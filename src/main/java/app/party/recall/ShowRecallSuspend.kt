/*
 * Fetches the invite-friends list for a party session's room in two forms: as a suspend extension,
 * and wrapped in a suspend function object that launchInScope can take as its request.
 */
package app.party.recall

import app.network.ApiService
import party.PartyApi
import app.party.PartySession
import com.sylabex.ofo.network.IResult
import com.sylabex.party.entity.InviteList

suspend fun PartySession.showRecallSuspend() =
    ApiService.api.create(PartyApi::class.java).getInviteFriendsList(room.id)

/**
 * showRecallSuspend as the request object the recall click hands to launchInScope.
 */
class ShowRecallSuspend(private val session: PartySession) : suspend () -> IResult<InviteList> {
    // The second argument is ignored; only the session is kept.
    constructor(session: PartySession, continuation: Any?) : this(session)

    override suspend fun invoke(): IResult<InviteList> = session.showRecallSuspend()
}
