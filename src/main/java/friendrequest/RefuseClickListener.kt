package friendrequest

import analytics.GAEvent
import app.party.user.BlockUserListener
import com.sylabex.ofo.business.login.entity.UserInfo

/**
 * Refuses the clicked request through the view model, then logs a click with the view id as type
 * and the user's special tag.
 */
class RefuseClickListener(private val activity: FriendRequestFragment) : BlockUserListener {

    override fun onItemClick(userInfo: UserInfo, viewId: String) {
        activity.viewModel.decline(userInfo, "friend_request", true)
        val event = GAEvent("click").apply {
            putString("page_name", "friend_request")
            putString("page_element", "refuse")
            putString("other_user_id", userInfo.user_id)
            putString("type", viewId)
            putString("tag", userInfo.special_tag)
        }
        // The tab is always reported as "all" here, not as the fragment's own tab.
        androidx.exifinterface.media.TrackingHelpers.trackWith(event, "tab", "all", "campaign", "social")
    }
}
