/*
 * Handles actions in the unread-message list. A row click remembers the conversation, tags the
 * source and opens the chat screen. The top toggle serves as mark-as-read and removes the row, and
 * an avatar click opens the user's profile. Each action is tracked with its own label.
 */
package com.sylabex.ofo.business.chat

import android.content.Intent
import app.conversation.ConversationListener
import com.sylabex.OfoApp
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.business.user.UserInformationActivity
import io.rong.imlib.model.Conversation

class UnreadListListener(val activity: ConversationUnreadListActivity) : ConversationListener {

    override fun onConversationClick(conversation: Conversation) {
        activity.pendingConversation = conversation
        ConversationUnreadListActivity.trackUnreadClick(activity, conversation, "go_to_chat")
        // The static source is set before the chat screen starts so that screen can read it.
        OfoConversationActivity.pendingSource = "unread_msg_list"
        val context = OfoApp.getAppContext()
        val intent = Intent(context, OfoConversationActivity::class.java)
        intent.putExtra("targetId", conversation.targetId)
        intent.putExtra(
            "ConversationType",
            conversation.conversationType.name.lowercase()
        )
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        activity.startActivity(intent)
    }

    override fun onConversationTopChanged(isTop: Boolean, conversation: Conversation) {
        ConversationUnreadListActivity.trackUnreadClick(activity, conversation, "mark_as_read")
        activity.removeConversation(conversation)
    }

    override fun onUserConversationClick(userInfo: UserInfo, conversation: Conversation) {
        val intent = Intent()
        intent.putExtra("id", userInfo.user_id)
        intent.putExtra("source", "unread_msg_list")
        // The profile is started from the application context, which Android only allows with
        // FLAG_ACTIVITY_NEW_TASK.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        UserInformationActivity.Launcher.start(OfoApp.getAppContext(), intent)

        ConversationUnreadListActivity.trackUnreadClick(activity, conversation, "view_picture")
    }
}
