package friendrequest

import android.content.Intent
import app.party.user.BlockUserListener
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.business.user.UserInformationActivity

class RequestProfileOpener : BlockUserListener {
    override fun onItemClick(user: UserInfo, msgType: String) {
        // The message falls back in this order: the super-like leave_message, then the greeting,
        // then the default friend-request string. Null and empty both count as missing.
        var str = user.superlike?.leave_message
        if (str.isNullOrEmpty()) {
            str = user.greeting
            if (str.isNullOrEmpty()) {
                str =
                    OfoApp.AppHelper.getAppContext().getString(R.string.i_want_to_be_your_friend)
            }
        }
        val launchIntent = Intent().apply {
            putExtra("id", user.user_id)
            putExtra("source", "friend_request")
            putExtra("request", true)
            putExtra("is_superlike", user.superlike?.is_superlike)
            putExtra("leave_message", str)
            putExtra("group_id", user.user_group?.group_id)
            putExtra("fromRequest", true)
            putExtra("tab_type", "all")
            // Required because the launch uses the application context rather than an activity.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }

        UserInformationActivity.Launcher.start(
            OfoApp.AppHelper.getAppContext(),
            launchIntent
        )
    }
}
