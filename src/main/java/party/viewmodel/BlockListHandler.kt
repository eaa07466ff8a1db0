/*
 * Publishes one page of blocked users as a list result, then records which page was loaded.
 */
package party.viewmodel

import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.network.ListResult

class BlockListHandler(
    private val viewModel: PartyUserModel,
    private val isRefresh: Boolean,
    private val page: Int
) : (List<UserInfo>) -> Unit {
    override fun invoke(blocks: List<UserInfo>) {
        // Twenty or more users, the request's page size, means more may follow; 19 or fewer ends
        // paging.
        viewModel.userList.setValue(
            ListResult(
                isRefresh,
                blocks.size >= 20,
                blocks
            )
        )
        viewModel.page = page
    }
}
