/*
 * Handles one page of the follower list: its users join RequestUserStore.pendingUsers, each user's
 * gened_id is removed from the current user's special_chat string, and while has_next holds, a new
 * callback fetches the next 10 after prev_uid and ts, so pages chain until the last.
 */
package home.viewmodel

import com.sylabex.ofo.business.home.entity.RequestUserList
import com.sylabex.ofo.business.login.LoginModel as LoginManager
import friendrequest.FriendRequestNotifier as RequestUserStore
import app.util3.MmkvStore

class UserListCallback(val owner: RequestModel): (Any) -> Unit {

    override fun invoke(it: Any) {
        val response = (it as RequestUserList)
        RequestUserStore.pendingUsers.addAll(response.users)

        var specialChatConfig = MmkvStore.getString("${LoginManager.currentUser.user_id}special_chat", "")
        for (user in response.users) {
            if (specialChatConfig!!.contains(user.gened_id)){
                // replace removes every occurrence of the id, not just the first.
                specialChatConfig = specialChatConfig.replace(user.gened_id, "")
            }
        }
        MmkvStore.putString("${LoginManager.currentUser.user_id}special_chat", specialChatConfig)
        if (response.has_next) {
            val prevUid = response.prev_uid
            val ts = response.ts
            owner.launchWithResult({ owner.userService3.contactFollower("10", prevUid, ts) },
                UserListCallback(owner), null
            )
        }
    }
}
