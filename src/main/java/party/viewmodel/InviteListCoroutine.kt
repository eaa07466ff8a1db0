/*
 * Fetches the invite-friends list for one party through the invite view model's service, so it can
 * be used as a suspend lambda.
 */
package party.viewmodel

import com.sylabex.ofo.network.IResult
import com.sylabex.party.entity.InviteList

class InviteListCoroutine(
    private val model: PartyInviteViewModel,
    private val partyId: String
) : suspend () -> IResult<InviteList> {
    /**
     * The extra continuation argument is ignored.
     */
    constructor(model: PartyInviteViewModel, partyId: String, continuation: Any?) : this(model, partyId)

    override suspend fun invoke() = run()

    suspend fun run(): IResult<InviteList> {
        return this.model.service.getInviteFriendsList(this.partyId)
    }
}
