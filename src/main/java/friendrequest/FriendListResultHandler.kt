/*
 * Pushes one page of liked users, with its load-more and has-more flags, into the list view. A
 * non-empty page stores its last user's user_id in keyword and ts in selectedTab; an empty page
 * keeps the old values.
 */
package friendrequest

import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.network.ListResult

class FriendListResultHandler(
    private val fragment: MyLikesFragment
) : (Any) -> Unit {

    override fun invoke(value: Any) {
        val result = value as ListResult<*>

        // 更新分页游标
        if (result.data.isNotEmpty()) {
            val lastItem = result.data.last() as UserInfo
            fragment.keyword = lastItem.user_id
            fragment.selectedTab = lastItem.ts
        }

        // 绑定数据
        fragment.binding.listView.setDataList(
            result.data,
            result.loadMore,
            result.hasMore
        )
    }
}
