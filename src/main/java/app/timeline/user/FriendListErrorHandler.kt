/*
 * Reports a failed friend-list fetch to friendListLiveData as an empty result carrying the error.
 */
package app.timeline.user

import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.network.ListResult
import com.sylabex.ofo.network.LitNetError

class FriendListErrorHandler(
    private val partyViewModel: PartyUserViewModel,
    private val tab: String?
) {
    operator fun invoke(it: LitNetError) {
        // The append flag is set only for a non-empty tab, so null or "" gives false; more-to-load
        // stays true despite the failure.
        partyViewModel.friendListLiveData.setValue(
            ListResult<UserInfo>(
                !tab.isNullOrEmpty(),
                true,
                emptyList(),
                it
            )
        )
    }
}
