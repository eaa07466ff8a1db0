/*
 * When the super-like notification dialog's action fires, this tracks a chat click for the send or
 * receive popup. It then opens a private conversation with the bean's targetId from the current
 * top activity.
 */
package app.util3

import analytics.GAEvent
import android.os.Bundle
import com.sylabex.ofo.business.chat.OfoConversationActivity
import com.sylabex.party.entity.SuperLikeFireBaseBean
import app.util3.NotificationDialog
import io.rong.imkit.utils.RouteUtils
import io.rong.imlib.model.Conversation

class SuperLikeClickListener(private val superLikeBean: SuperLikeFireBaseBean): NotificationDialog.Listener {
    override fun onAction() {
        GAEvent("click").apply {
            // The sender flag picks which popup page the click is attributed to.
            setPageName(if (superLikeBean.sender) "pop_up_send" else "pop_up_receive")
            setPageElement("chat")
            setCampaign("social")
            track2()
        }
        // Set before routing, so the value is already in place when the conversation activity
        // starts.
        OfoConversationActivity.pendingSource = "super_like"

        RouteUtils.routeToConversationActivity(
            com.blankj.utilcode.util.ActivityUtils.getTopActivity(),
            Conversation.ConversationType.PRIVATE,
            superLikeBean.targetId,
            Bundle.EMPTY,
        )
    }
}
