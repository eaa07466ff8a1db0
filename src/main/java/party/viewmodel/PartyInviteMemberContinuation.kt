/*
 * Suspend lambda that invites one user into a party group, sending the party id and the target uid
 * to the service as a parameter map.
 */
package party.viewmodel

import com.sylabex.ofo.network.IResult

class PartyInviteMemberContinuation(
    val viewModel: PartyUserModel,
    val partyId: String,
    val targetUid: String
) : suspend () -> IResult<Any> {
    constructor(viewModel: PartyUserModel, partyId: String, targetUid: String, continuation: Any?) : this(viewModel, partyId, targetUid)

    override suspend fun invoke(): IResult<Any> {
        // The map keys party_id and target_uid are the field names passed to inviteJoinGroup.
        val params = mapOf(
            "party_id" to partyId,
            "target_uid" to targetUid
        )
        return viewModel.service.inviteJoinGroup(params)
    }
}
