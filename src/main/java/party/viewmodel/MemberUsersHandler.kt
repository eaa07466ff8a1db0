/*
 * Publishes a page of room members into the blocked-list live data, treating a missing has-next
 * flag as no more pages and missing users as an empty list.
 */
package party.viewmodel

import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.network.ListResult
import com.sylabex.party.entity.PartyMemberUser

class MemberUsersHandler(
    private val viewModel: PartyMemberGroupViewModel,
    private val isRefresh: Boolean
) : (PartyMemberUser) -> Unit {
    override fun invoke(data: PartyMemberUser) {
        viewModel.blockedList.setValue(
            ListResult<UserInfo>(
                isRefresh,
                data.has_next ?: false,
                data.user_infos ?: emptyList()
            )
        )
    }
}
