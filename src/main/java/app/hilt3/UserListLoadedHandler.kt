package app.hilt3

import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.network.ListResult

/**
 * 用户列表加载成功时处理器
 */
internal class UserListLoadedHandler(
  private val fragment: HeartbeatFootprintsFragment,
) : (ListResult<UserInfo>) -> Unit {
  override fun invoke(result: ListResult<UserInfo>) {
    val list = when {
      result.loadMore -> {
        // On load-more, drops users already in the adapter, matched by user_id, so overlapping
        // pages add no duplicate rows.
        result.data.filterNot { data ->
          fragment.adapter.data
            .firstOrNull {
              data.user_id == (it as UserInfo).user_id
            } != null
        }
      }
      else -> result.data
    }
    // The cursor and pageIndex come from the page's last user, kept or not. An empty page leaves
    // both unchanged.
    val last = result.data.lastOrNull()
    if (last != null) {
      fragment.cursor = last.user_id
      fragment.pageIndex = last.ts
    }
    fragment.binding.list.setDataList(list, result.loadMore, result.hasMore)
  }
}
