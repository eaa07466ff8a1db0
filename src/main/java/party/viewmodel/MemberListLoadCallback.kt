/*
 * On a successful member-list load, moves the model's page one past the loaded page and publishes
 * the returned users.
 */
package party.viewmodel

import com.sylabex.ofo.network.ListResult
import com.sylabex.party.entity.PartyMemberUser

class MemberListLoadCallback(
    private val memberListModel: PartyMemberGroupViewModel,
    private val page: Int,
    private val refresh: Boolean,
) : (PartyMemberUser) -> Unit {
    override fun invoke(result: PartyMemberUser) {
        // For example, loading page 2 leaves page 3 for the next request.
        memberListModel.page = page + 1
        // A missing has_next counts as false, and missing user_infos count as an empty list.
        memberListModel.manageList.setValue(ListResult(refresh, result.has_next ?: false,
            result.user_infos ?: emptyList()))
    }
}
