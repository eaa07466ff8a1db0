/*
 * Applies one page of follower requests to the host tab fragment. An error ends the list load.
 * Page 1 replaces the shown users, and later pages append only users whose user_id is not already
 * in host.requestUsers. Each success also updates the host's request count and posts the tab's
 * count on the EventBus.
 */
package friendrequest

import android.text.TextUtils
import com.sylabex.ofo.business.home.entity.RequestUserList
import com.sylabex.ofo.business.login.entity.UserInfo
import im.model.TextCount
import org.greenrobot.eventbus.EventBus

class FollowerListResultHandler(private val host: FriendRequestTabFragment) : (RequestUserList) -> Unit {
    override fun invoke(userList: RequestUserList) {
        if (userList.error != null) {
            // The second argument passes whether the failed load was the first page.
            host.binding.listView.finishLoad(userList.error?.message, host.page == 1)
        } else {
            // The "active" tab takes the active count, and any other tab type takes the new count.
            host.requestCount = if (host.tabType == "active") {
                userList.active_follower_count
            } else {
                userList.new_follower_count
            }
            if (host.page == 1) {
                host.requestUsers.clear()
                host.requestUsers.addAll(userList.users)
                host.binding.listView.setDataList(userList.users, false, userList.has_next)
            } else {
                // Drop users that are already shown before appending the next page
                val pageUsers = ArrayList(userList.users)
                // Users are matched by user_id, so a user already held from an earlier page is
                // dropped even if other fields differ.
                val repeatList = ArrayList<UserInfo>()
                if (host.requestUsers.isNotEmpty()) {
                    for (user in userList.users) {
                        for (item in host.requestUsers) {
                            if (TextUtils.equals(item.user_id, user.user_id)) {
                                repeatList.add(user)
                                break
                            }
                        }
                    }
                    if (repeatList.isNotEmpty()) {
                        val users = pageUsers
                        for (repeated in repeatList) {
                            users.remove(repeated)
                        }
                    }
                }
                host.binding.listView.setDataList(pageUsers, true, userList.has_next)
                host.requestUsers.addAll(pageUsers)
            }
            // Unlike requestCount above, only the exact type "new" picks the new count here; every
            // other type posts the active count.
            EventBus.getDefault().post(TextCount(host.tabType,
                if (TextUtils.equals(host.tabType, "new")) userList.new_follower_count else userList.active_follower_count))
        }
    }
}
