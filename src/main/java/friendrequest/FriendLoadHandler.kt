package friendrequest

import com.sylabex.ofo.business.login.entity.UserInfo

internal class FriendLoadHandler(
    private val host: FriendRequestFragment,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // Only the pair's second item, the user, is used and removed.
        val pair = value as Pair<String, UserInfo>
        host.hideLoading()
        FriendRequestFragment.removeFromList(host, pair.second)
    }
}
