/*
 * Handles a failed network call about one user by choosing between two outcomes by error code.
 */
package app.timeline.user

import android.os.Bundle
import app.ui2.ImageUrlUtils
import com.sylabex.ActivityHolder
import com.sylabex.app.R
import com.sylabex.ofo.business.chat.OfoConversationActivity
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.network.LitNetError
import io.rong.imkit.utils.RouteUtils
import io.rong.imlib.model.Conversation

private class ConversationErrorHandler(val userInfo: UserInfo) : (LitNetError) -> Unit {
    override fun invoke(it: LitNetError) {
        // On -701 it opens a private conversation keyed by userInfo.gened_id, with pendingSource
        // set to "view_picture" before routing.
        if (it.code == -701) {
            // With no current activity, nothing is shown or opened.
            ActivityHolder.getCurrentBaseActivity()?.let { currentActivity ->
                OfoConversationActivity.pendingSource = "view_picture"
                RouteUtils.routeToConversationActivity(
                    currentActivity,
                    Conversation.ConversationType.PRIVATE,
                    userInfo.gened_id,
                    Bundle.EMPTY
                )
            }
        } else {
            // An error with no message shows nothing; otherwise the toast uses the network icon
            // for -9999 and the normal icon for any other code, and hides after 6 seconds.
            it.message?.let { message ->
                ImageUrlUtils.showMessage(message,
                    if (it.code == -9999) R.mipmap.toast_network_icon else R.mipmap.toast_normal_icon,
                    hideDelaySecond = 6)
            }
        }
    }
}
