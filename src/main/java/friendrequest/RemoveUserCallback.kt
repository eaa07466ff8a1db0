/*
 * Applies a removal result to FriendRequestTabFragment. A given user leaves the list and lowers
 * the request count, a null user clears both adapters, and an emptied list gets an empty bottom
 * state. Only the Pair's first value is read.
 */
package friendrequest

import com.sylabex.ofo.business.UserInfoPairHolder
import com.sylabex.ofo.business.login.entity.UserInfo
import org.greenrobot.eventbus.EventBus
import im.model.TextCount

/**
 * 移除用户结果回调：更新列表与请求数量，列表为空时显示空状态。
 */
class RemoveUserCallback(private val fragment: FriendRequestTabFragment) : (Pair<UserInfo?, Boolean>) -> Unit {
    override fun invoke(result: Pair<UserInfo?, Boolean>) {
        fragment.hideLoading()
        val userInfo = result.first
        if (userInfo != null) {
            val adapter = fragment.normalAdapter
            // Only a user still in normalAdapter lowers requestCount, for example from 3 to 2, and
            // that value is posted as TextCount for the tab.
            if (adapter != null && adapter.data.contains(userInfo)) {
                fragment.requestCount -= 1
                EventBus.getDefault().post(TextCount(fragment.tabType, fragment.requestCount))
                fragment.normalAdapter?.remove(userInfo)
                EventBus.getDefault().post(UserInfoPairHolder(Pair(userInfo, false)))
            }
            // This event is posted whenever a grid adapter exists, whether or not the user was in
            // normalAdapter.
            if (fragment.gridAdapter != null) {
                EventBus.getDefault().post(UserInfoPairHolder(Pair(userInfo, false)))
            }
        } else {
            fragment.normalAdapter?.data?.clear()
            fragment.normalAdapter?.notifyDataSetChanged()
            fragment.gridAdapter?.data?.clear()
            fragment.gridAdapter?.notifyDataSetChanged()
        }
        // Either list being empty clears listBottom with the same empty call.
        if (fragment.normalAdapter != null && fragment.normalAdapter?.data?.size == 0) {
            fragment.binding.listBottom.setDataList(emptyList<Any>(), false, false)
        }
        if (fragment.gridAdapter != null && fragment.gridAdapter?.data?.size == 0) {
            fragment.binding.listBottom.setDataList(emptyList<Any>(), false, false)
        }
    }
}
