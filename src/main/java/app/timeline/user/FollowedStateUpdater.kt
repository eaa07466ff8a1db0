/*
 * Applies a successful follow change by setting info.followed, then republishes the same info
 * object through userLiveData.
 */
package app.timeline.user

import com.sylabex.ofo.business.login.entity.UserInfo

class FollowedStateUpdater(
    private val info: UserInfo,
    private val followed: Boolean,
    private val partyViewModel: PartyUserViewModel
) {
    operator fun invoke() {
        info.followed = followed
        partyViewModel.userLiveData.setValue(info)
    }
}
