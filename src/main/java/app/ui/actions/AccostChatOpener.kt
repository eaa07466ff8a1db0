/*
 * Handles an accost result for the user-information screen by hiding loading, then either closing
 * the screen or opening a conversation that carries the bean. A screen opened from a chat where no
 * chat has started just finishes. Otherwise it opens a private conversation with the other user,
 * or the group one when group info is present.
 */
package app.ui.actions

import android.content.Intent
import com.sylabex.OfoApp
import com.sylabex.ofo.business.chat.OfoConversationActivity
import com.sylabex.ofo.business.login.entity.AccostInfoBean
import com.sylabex.ofo.business.user.UserInformationActivity
import io.rong.imlib.model.Conversation

class AccostChatOpener(private val activity: UserInformationActivity) : (AccostInfoBean?) -> Unit {
    override fun invoke(bean: AccostInfoBean?) {
        activity.hideLoading()
        // A null bean throws here, after loading has already been hidden.
        bean!!
        if (activity.fromChat && !activity.chatStarted) {
            activity.finish()
            return
        }
        var type = Conversation.ConversationType.PRIVATE
        OfoConversationActivity.pendingSource = "accost_unfriend"
        val otherUserInfo = bean.other_user_info
        var targetId = if (otherUserInfo != null) otherUserInfo.gened_id else ""
        // A group accost opens the group conversation instead of the private one
        val groupInfo = bean.group_info
        if (groupInfo != null) {
            type = Conversation.ConversationType.GROUP
            targetId = groupInfo.group_id
        }
        val context = OfoApp.AppHelper.getAppContext()
        val intent = Intent(OfoApp.AppHelper.getAppContext(), OfoConversationActivity::class.java).apply {
            putExtra("targetId", targetId)
            // The type name is lowercased, so GROUP is sent as "group".
            putExtra("ConversationType", type.name.lowercase())
            putExtra("accostBean", bean)
            putExtra("isFromAccost", true)
            // NEW_TASK is required because the activity is started from the application context,
            // not an activity.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        context.startActivity(intent)
    }
}
