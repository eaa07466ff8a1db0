package app.ui.actions

import com.sylabex.ofo.business.home.entity.RequestListResult
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.business.user.UserInformationActivity

class UserListResultHandler(val activity: UserInformationActivity) : (RequestListResult<UserInfo>) -> Unit {
    override fun invoke(result: RequestListResult<UserInfo>) {
        activity.hasPendingAccost = result.hasMore
        if (result.data.isNotEmpty()) {
            val gottenId = activity.intent.getStringExtra("id") ?: ""
            var resultsCachedList = ArrayList<UserInfo>(result.data)

            // No pendingId means the first page: the user from the "id" extra moves to index 0. If
            // that user is absent, the page is kept in its returned order.
            if (activity.pendingId == null) {
                // Move the requested user to the front of the list
                result.data.forEachIndexed { index, userInfo ->
                    if (gottenId == userInfo.user_id) {
                        resultsCachedList = ArrayList(result.data)
                        val info = resultsCachedList[index]
                        resultsCachedList.removeAt(index)
                        resultsCachedList.add(0, info)
                    }
                }
            } else {
                resultsCachedList = ArrayList(result.data)
            }

            // The first page replaces candidates; later pages append.
            if (activity.candidates.isEmpty()) {
                activity.candidates = resultsCachedList
            } else {
                activity.candidates.addAll(resultsCachedList)
            }
            // A non-null prev_uid sends the next page through the append branch above.
            activity.pendingId = result.prev_uid
            activity.pageIndex = result.ts
        } else {
            // An empty page clears the flag whatever hasMore said.
            activity.hasPendingAccost = false
        }
    }
}
