package friendrequest

import im.model.TextCount
import i30.c_2

/**
 * 请求数量更新通知
 */
class UnreadCountCallback constructor(private val fragment: FriendRequestFragment2) : (Int) -> Unit {
    override fun invoke(count: Int) {
        // The count is stored first so later decrements start from it.
        fragment.requestCount = count
        c_2.b().e(TextCount(fragment.tabType, count))
    }
}
