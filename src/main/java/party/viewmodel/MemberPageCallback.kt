package party.viewmodel

import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.network.ListResult

/**
 * Publishes a loaded page of users to the selection model and moves its current page one past the
 * loaded page.
 */
class MemberPageCallback(
    private val banListModel: PartyMemberSelectionViewModel,
    private val page: Int,
    private val refresh: Boolean,
) : (List<UserInfo>) -> Unit {
    override fun invoke(result: List<UserInfo>) {
        // For example, loading page 1 sets currentPage to 2.
        banListModel.currentPage = page + 1
        // A full page of 20 means more entries may follow
        banListModel.usersResult.setValue(ListResult(refresh, result.size >= 20, result))
    }
}
