/*
 * Wraps a request that removes a user from a party's banned list as a suspend function, sending
 * the user by virtual uid.
 */
package party.viewmodel

import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.business.login.entity.UserInfo

class UnbanPartyMemberCoroutine(val memberListModel: PartyMemberSelectionViewModel, val partyId: String, val userInfo: UserInfo) : suspend () -> IResult<Any> {
    /**
     * Takes a fourth argument and ignores it, building the same object as the primary constructor.
     */
    constructor(memberListModel: PartyMemberSelectionViewModel, partyId: String, userInfo: UserInfo, continuation: Any?) : this(memberListModel, partyId, userInfo)

    override suspend fun invoke(): IResult<Any> =
        memberListModel.partyService.removeBannedUser(mutableMapOf("party_id" to partyId, "user_id" to userInfo.virtual_uid))
}
