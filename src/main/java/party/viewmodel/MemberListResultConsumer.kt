/*
 * Applies a fetched member page: it advances the owner's page, publishes the users with a has-next
 * flag, and posts a member count text.
 */
package party.viewmodel

import com.sylabex.ofo.network.ListResult
import com.sylabex.party.entity.PartyMemberUser

class MemberListResultConsumer(val owner: PartyMemberGroupViewModel, val page: Int, val refresh: Boolean) : (PartyMemberUser) -> Unit {

    override fun invoke(user: PartyMemberUser) {
        owner.page = page + 1
        // A missing has_next means no next page, and a missing list becomes empty.
        owner.bannedList.setValue(ListResult(refresh, user.has_next ?: false, user.user_infos ?: emptyList()))
        // Posts "members/limit": for example, 12 and 50 give "12/50", and missing values count as
        // 0.
        owner.errorMessage.setValue("" + (user.members_num ?: 0) + "/" + (user.members_num_limit
                ?: 0))
    }
}
