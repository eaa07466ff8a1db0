/*
 * On a failed load, publishes an empty blocked-list result that reports no further pages and
 * carries the error, keeping the caller's refresh flag.
 */
package party.viewmodel

import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.network.ListResult
import com.sylabex.ofo.network.LitNetError

class ListErrorHandler(
    private val viewModel: PartyMemberGroupViewModel,
    private val isRefresh: Boolean
) : (LitNetError) -> Unit {
    override fun invoke(data: LitNetError) {
        viewModel.blockedList.setValue(
            ListResult<UserInfo>(
                isRefresh,
                false,
                emptyList(),
                data
            )
        )
    }
}
