package party.viewmodel

import com.sylabex.ofo.business.login.entity.UserInfo

class FollowUserAction(
    private val info: UserInfo,
    private val followed: Boolean,
    private val model: PartyUserDetailModel
) : Function0<Unit> {
    override fun invoke() {
        // userInfo is the same object as info, so the caller's instance is modified too; the page
        // binds it again on followResult.
        var userInfo = this.info
        userInfo.followed = this.followed
        model.followResult.value = userInfo
    }
}
