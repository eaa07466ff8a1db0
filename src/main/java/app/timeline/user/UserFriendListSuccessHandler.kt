/*
 * Publishes a fetched friend page to userListLiveData together with the server's has_next flag.
 */
package app.timeline.user

import com.sylabex.ofo.business.login.entity.FriendList
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.network.ListResult

class UserFriendListSuccessHandler(
    private val viewModel: UserViewModel,
    private val tab: String?
) {
    operator fun invoke(list: FriendList) {
        // A null users list becomes an empty list, and append is set only for a non-empty tab.
        viewModel.userListLiveData.setValue(
            ListResult<UserInfo>(
                !tab.isNullOrEmpty(),
                list.has_next,
                list.users ?: emptyList()
            )
        )
    }
}
