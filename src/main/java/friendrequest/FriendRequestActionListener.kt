/*
 * Handles swipe actions on friend-request cards. Each action goes through the fragment's
 * requestViewModel as an accept or a decline, and a click event describing the swipe is logged. An
 * accept also takes the user off the Rong IM blacklist.
 */
package friendrequest

import android.text.TextUtils
import com.sylabex.ofo.business.login.entity.UserInfo
import io.rong.imlib.RongIMClient
import analytics.GAEvent
import ui.request.SwipeCardAdapter

/**
 * 好友请求操作回调 — 接受/拒绝好友请求。
 */
class FriendRequestActionListener(private val fragment: FriendRequestTabFragment) : SwipeCardAdapter.SwipeActionListener {
    override fun onAction(item: UserInfo, actionType: String) {
        // Only the exact string request_accept accepts; every other actionType, including unknown
        // ones, declines.
        if (TextUtils.equals(actionType, "request_accept")) {
            fragment.requestViewModel.receive(
                item,
                "friend_request",
                false
            )
            GAEvent("click").let { ev ->
                ev.putString("page_name", "friend_request")
                ev.putString("page_element", "accept")
                ev.putString("other_user_id", item.user_id)
                ev.putString("type", "right_slide")
                // The tab value falls back to new when the fragment has no tabType.
                ev.putString("tab",
                    fragment.tabType ?: "new"
                )
                ev.putString("campaign", "social")
                ev.track2()
            }
            // Passes a null callback, so the blacklist result is not observed.
            RongIMClient.getInstance().removeFromBlacklist(item.gened_id, null)
        } else {
            fragment.requestViewModel.decline(
                item,
                "friend_request",
                false
            )
            GAEvent("click").let { ev ->
                ev.putString("page_name", "friend_request")
                ev.putString("page_element", "refuse")
                ev.putString("other_user_id", item.user_id)
                ev.putString("type", "left_slide")
                ev.putString("tab",
                    fragment.tabType ?: "new"
                )
                ev.putString("campaign", "social")
                ev.track2()
            }
        }
    }
}
