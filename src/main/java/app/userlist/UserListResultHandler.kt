/*
 * Handles a contact page by storing its last user's ts and user_id as the fragment's paging
 * cursor. It then hands the list and its loadMore and hasMore flags to the list view.
 */
package app.userlist

import app.ui.binding.FriendsListBinding
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.network.ListResult

// ContactListFragment 接口请求返回数据
class UserListResultHandler(val fragment: ContactListFragment) : Function1<ListResult<UserInfo>, Unit?> {

    override operator fun invoke(userListResult: ListResult<UserInfo>) {
        userListResult.let { data ->
            if(data.data.isNotEmpty()) {
                val lastUser: UserInfo = data.data[data.data.size - 1]
                fragment.lastTs = lastUser.ts
                fragment.lastUserId = lastUser.user_id
            }
            (fragment.binding as FriendsListBinding).listView.setDataList(data.data, data.loadMore, data.hasMore)
        }
    }
}
