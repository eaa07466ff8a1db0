/*
 * Suspend lambda that requests one page of a group's members, with the given page size, from the
 * owner's service.
 */
package party.viewmodel

import com.sylabex.ofo.network.IResult
import com.sylabex.party.entity.PartyMemberUser

class MemberListFetchCoroutine(val owner: PartyMemberGroupViewModel, val groupId: String, val page: Int, val pageSize: Int) : suspend () -> IResult<PartyMemberUser> {
    constructor(owner: PartyMemberGroupViewModel, groupId: String, page: Int, pageSize: Int, continuation: Any?) : this(owner, groupId, page, pageSize)


    /**
     * The fourth argument is always the fixed string "0".
     */
    override suspend operator fun invoke() = owner.service.getGroupMembers(groupId, page, pageSize, "0")
}
