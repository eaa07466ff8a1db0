package friendrequest

import com.sylabex.ofo.business.login.entity.UserInfo

internal class FriendLoadHandler(
    private val host: FriendRequestFragment,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // RequestModel.actionResult holds (user, accepted); only the user is used and removed.
        val pair = value as Pair<UserInfo?, Boolean>
        host.hideLoading()
        FriendRequestFragment.removeFromList(host, pair.first)
    }
}
