/*
 * Handles errors from a conversation request. On code -701 it routes the current activity to a
 * private chat with the user and clears the error message. Any other code leaves the error
 * untouched.
 */
package app.timeline.user

import android.os.Bundle
import com.sylabex.compat.BaseActivity
import com.sylabex.ActivityHolder.getCurrentBaseActivity
import com.sylabex.ofo.business.chat.OfoConversationActivity
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.network.LitNetError
import io.rong.imkit.utils.RouteUtils
import io.rong.imlib.model.Conversation

class ConversationOpenErrorHandler(private val info: UserInfo) : (LitNetError) -> Unit {
    override operator fun invoke(it: LitNetError) {
        // Code -701: open the private conversation with this user and suppress the error message
        if (it.code == -701) {
            // Set before routing, and set even when no activity is available.
            OfoConversationActivity.pendingSource = "contact"
            val activity: BaseActivity? = getCurrentBaseActivity()
            // With no current activity the navigation is skipped, but the message is still cleared
            // below.
            if (activity != null) {
                RouteUtils.routeToConversationActivity(
                    activity,
                    Conversation.ConversationType.PRIVATE,
                    info.gened_id,
                    Bundle.EMPTY
                )
            }
            it.message = null
        }
    }
}
