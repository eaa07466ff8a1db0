/*
 * Publishes a fetched friend page to friendListLiveData, passing the server's has_next flag
 * through.
 */
package app.timeline.user

import com.sylabex.ofo.business.login.entity.FriendList
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.network.ListResult

class FriendListSuccessHandler(
    private val partyViewModel: PartyUserViewModel,
    private val tab: String?
) {
    operator fun invoke(list: FriendList) {
        // A null users list is sent as empty, and the append flag is set only for a non-empty tab.
        partyViewModel.friendListLiveData.setValue(
            ListResult<UserInfo>(
                !tab.isNullOrEmpty(),
                list.has_next,
                list.users ?: emptyList()
            )
        )
    }
}
