/*
 * Handles the accept action on a friend-request row. It asks the host fragment's request view
 * model to receive the user, then logs a click event tagged with the current tab. Finally it
 * removes the user's gened_id from the RongIM blacklist.
 */
package friendrequest

import app.party.user.BlockUserListener
import com.sylabex.ofo.business.login.entity.UserInfo
import io.rong.imlib.RongIMClient
import analytics.GAEvent

class AcceptRequestListener(val host:FriendRequestTabFragment) : BlockUserListener{
    override fun onItemClick(item: UserInfo, type: String) {
        host.requestViewModel.receive(item, "friend_request", false)
        GAEvent("click").run {
            putString("page_name", "friend_request")
            putString("page_element", "accept")
            putString("other_user_id", item.user_id)
            putString("type", "click")
            putString("tab", type)
            putString("campaign", "social")
            track2()
        }
        // The callback is null, so the result of the blacklist removal is not observed here.
        RongIMClient.getInstance().removeFromBlacklist(item.gened_id, null)
    }
}
