/*
 * Suspend lambda that looks up user info for a list of uids within one party, sending both in a
 * map keyed "uids" and "party_id".
 */
package party.viewmodel

import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.business.login.entity.UserInfo

class MemberLoadCoroutine(val owner: PartyMemberSelectionViewModel, val uids: List<String>, val partyId: String) : suspend () -> IResult<MutableMap<String, UserInfo>> {

    override suspend operator fun invoke() = owner.partyService.getUsersInfo(mapOf("uids" to uids, "party_id" to partyId))
}
