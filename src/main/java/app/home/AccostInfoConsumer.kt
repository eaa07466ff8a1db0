/*
 * Handles loaded accost data. It hides the host activity's loading indicator, then opens the
 * conversation screen for the returned user or group. The bean is passed along, with an extra
 * marking the chat as started from an accost.
 */
package app.home

import android.content.Intent

import com.sylabex.OfoApp
import com.sylabex.compat.BaseActivity
import com.sylabex.ofo.business.chat.OfoConversationActivity
import com.sylabex.ofo.business.login.entity.AccostInfoBean

import io.rong.imlib.model.Conversation

class AccostInfoConsumer(val fragment: HomeFragment) : Function1<AccostInfoBean, Unit> {
    override fun invoke(it: AccostInfoBean) {
        val activity = fragment.activity
        if (activity is BaseActivity) {
            activity.hideLoading()
        }
        // Defaults to a private chat with an empty id. group_info is checked after
        // other_user_info, so when both are present the group id and GROUP type win.
        var targetId: String? = ""
        var chatType = Conversation.ConversationType.PRIVATE
        OfoConversationActivity.pendingSource = "accost_unfriend"
        val otherUserInfo = it.other_user_info
        if (otherUserInfo != null) {
            targetId = otherUserInfo.gened_id
            chatType = Conversation.ConversationType.PRIVATE
        }
        val groupInfo = it.group_info
        if (groupInfo != null) {
            targetId = groupInfo.group_id
            chatType = Conversation.ConversationType.GROUP
        }
        val appContext = OfoApp.getContext()
        val chatIntent = Intent(OfoApp.getContext(), OfoConversationActivity::class.java)
        chatIntent.putExtra("targetId", targetId)
        // The type is passed as its lowercased enum name, so PRIVATE becomes "private".
        chatType.let {
            chatIntent.putExtra("ConversationType", it.name.lowercase())
        }
        chatIntent?.putExtra("accostBean", it)
        chatIntent?.putExtra("isFromAccost", true);
        // NEW_TASK accompanies the start from the application context, since no activity starts
        // the screen.
        chatIntent?.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        appContext.startActivity(chatIntent)
    }
}
