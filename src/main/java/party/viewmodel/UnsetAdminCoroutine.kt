/*
 * Suspend lambda that asks the service to remove one admin from a party, sending party_id and
 * admin_uid in a map.
 */
package party.viewmodel

import com.sylabex.ofo.network.IResult

class UnsetAdminCoroutine(val owner: PartyUserModel, val partyId: String, val adminUid: String) : suspend () -> IResult<Any> {
    /**
     * The extra continuation parameter is accepted and dropped, so the result matches the primary
     * constructor.
     */
    constructor(owner: PartyUserModel, partyId: String, adminUid: String, continuation: Any?) : this(owner, partyId, adminUid)


    override suspend operator fun invoke() = owner.service.unsetAdmin(mapOf("party_id" to partyId, "admin_uid" to adminUid))
}
