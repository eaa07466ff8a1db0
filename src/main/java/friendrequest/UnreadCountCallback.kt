/*
 * Stores a new request count on the fragment and broadcasts it, with the fragment's tabType,
 * through EventBus.
 */
package friendrequest

import im.model.TextCount
import org.greenrobot.eventbus.EventBus

/**
 * 请求数量更新通知
 */
class UnreadCountCallback constructor(private val fragment: FriendRequestTabFragment) : (Int) -> Unit {
    override fun invoke(count: Int) {
        fragment.requestCount = count
        EventBus.getDefault().post(TextCount(fragment.tabType, count))
    }
}
