/*
 * Sets the followed flag on the given user, then republishes that same object through
 * otherUserInfo so observers see the flag.
 */
package party.viewmodel

import com.sylabex.ofo.business.login.entity.UserInfo

class FollowStateUpdate(
    private val info: UserInfo,
    private val isFollowed: Boolean,
    private val userModel: PartyUserModel,
) : () -> Unit {
    override fun invoke() {
        info.followed = isFollowed
        userModel.otherUserInfo.setValue(info)
    }
}
