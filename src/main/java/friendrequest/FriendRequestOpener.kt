/*
 * Opens the profile page of a friend-request sender and passes the request's message, superlike
 * flag and tab along as intent extras.
 */
package friendrequest

import android.content.Intent
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.business.user.UserInformationActivity
import app.party.user.BlockUserListener

/**
 * 好友请求项回调 — 打开用户详情页。
 */
class FriendRequestOpener : BlockUserListener {
    override fun onItemClick(item: UserInfo, tabType: String) {
        // Picks the first non-empty of leave_message and greeting, else the default string; for
        // example, an empty leave_message with greeting hi gives hi.
        val message = item.superlike?.leave_message
            ?.takeIf { it.isNotEmpty() }
            ?: item.greeting?.takeIf { it.isNotEmpty() }
            ?: OfoApp.appContext.getString(R.string.i_want_to_be_your_friend)

        val intent = Intent().apply {
            putExtra("id", item.user_id)
            putExtra("source", "friend_request")
            putExtra("request", true)
            putExtra("is_superlike", item.superlike?.is_superlike)
            putExtra("leave_message", message)
            putExtra("tab_type", tabType)
            // The start uses the application context rather than an Activity, which needs this
            // flag.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        UserInformationActivity.Launcher.start(OfoApp.appContext, intent)
    }
}
