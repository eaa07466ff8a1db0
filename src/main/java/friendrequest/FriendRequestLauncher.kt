/*
 * Opens a friend request sender's profile from the list, passing the request context as Intent
 * extras.
 */
package friendrequest

import android.content.Intent
import app.party.user.BlockUserListener
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.business.user.UserInformationActivity

class FriendRequestLauncher(
    private val fragment: FriendRequestTabFragment
) : BlockUserListener {
    override fun onItemClick(item: UserInfo, type: String) {
        // The message falls back in order: superlike leave_message, then greeting, then the
        // localized default, each step taken only when the previous one is null or empty.
        var leaveMessage = item.superlike?.leave_message
        if (leaveMessage.isNullOrEmpty()) {
            leaveMessage = item.greeting
        }

        if (leaveMessage.isNullOrEmpty()) {
            leaveMessage = OfoApp.getAppContext()
                .getString(R.string.i_want_to_be_your_friend)
        }

        // This Intent has no component; it only carries extras and flags for Launcher.start, which
        // is called with the application context.
        val extras = Intent().apply {
            putExtra("id", item.user_id)
            putExtra("source", "friend_request")
            putExtra("request", true)
            putExtra("is_superlike", item.superlike?.is_superlike)
            putExtra("leave_message", leaveMessage)
            putExtra("tab_type", fragment.tabType)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        UserInformationActivity.Launcher.start(
            OfoApp.getAppContext(),
            extras
        )
    }
}
