/*
 * Stores the request count on the fragment, then posts it on the EventBus as a TextCount for the
 * all tab.
 */
package friendrequest

import im.model.TextCount
import org.greenrobot.eventbus.EventBus

internal class TabCountHandler(
    private val host: FriendRequestFragment,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val count = value as Int
        host.requestCount = count
        EventBus.getDefault().post(TextCount("all", count))
    }
}
