/*
 * Suspending function object that asks the user model's service to invite one user as admin of a
 * party.
 */
package party.viewmodel

import com.sylabex.ofo.network.IResult

class InviteAdmin(private val model: PartyUserModel, private val partyId: String, private val inviteUser: String) : suspend () -> IResult<Any> {
    constructor(model: PartyUserModel, partyId: String, inviteUser: String, continuation: Any?) : this(model, partyId, inviteUser)

    /**
     * A fresh map is built on each call, holding party_id and invite_user as the request
     * parameters.
     */
    override suspend operator fun invoke() = model.service.inviteToAdmin(HashMap<String, String>().apply {
        put("party_id", partyId)
        put("invite_user", inviteUser)
    })
}
