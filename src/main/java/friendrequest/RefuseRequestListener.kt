/*
 * Handles the refuse action on a friend-request row. It asks the host fragment's request view
 * model to decline the user, then builds a click analytics event.
 */
package friendrequest

import app.party.user.BlockUserListener
import com.sylabex.ofo.business.login.entity.UserInfo
import analytics.GAEvent

class RefuseRequestListener(val host: FriendRequestTabFragment) : BlockUserListener {
    override fun onItemClick(item: UserInfo, type: String) {
        host.requestViewModel.decline(item, "friend_request", false)
        GAEvent("click").run {
            putString("page_name", "friend_request")
            putString("page_element", "refuse")
            putString("other_user_id", item.user_id)
            putString("type", "click")
            // Unlike the accept listener, track2 is not called. The event goes to trackWith with
            // the tab and campaign pairs as alternating key and value arguments.
            androidx.exifinterface.media.TrackingHelpers.trackWith(this, "tab", type, "campaign", "social")
        }

    }
}
