/*
 * Posts a failed friend-list fetch to userListLiveData as an empty result carrying the error.
 */
package app.timeline.user

import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.network.ListResult
import com.sylabex.ofo.network.LitNetError

class UserFriendListErrorHandler(
    private val viewModel: UserViewModel,
    private val tab: String?
) {
    operator fun invoke(it: LitNetError) {
        // Append follows a non-empty tab, and the more-to-load flag is true.
        viewModel.userListLiveData.setValue(
            ListResult<UserInfo>(
                !tab.isNullOrEmpty(),
                true,
                emptyList(),
                it
            )
        )
    }
}
