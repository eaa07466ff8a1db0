/*
 * Adapts the conversation-list callbacks to a batch-selection screen. The top toggle acts as a
 * select switch that edits the activity's selectedConversations and refreshes its select-all
 * state, while both click callbacks do nothing.
 */
package com.sylabex.ofo.business.chat

import app.conversation.ConversationListener
import com.sylabex.ofo.business.login.entity.UserInfo
import io.rong.imlib.model.Conversation

class BatchUnreadListListener(val activity: ConversationBatchUnreadListActivity) : ConversationListener {

    override fun onConversationClick(conversation: Conversation) {}

    override fun onConversationTopChanged(isTop: Boolean, conversation: Conversation) {
        if (isTop) {
            activity.selectedConversations.add(conversation)
        } else {
            // Builds a new list without every equal entry, so a conversation added twice is fully
            // removed.
            activity.selectedConversations = activity.selectedConversations.filter { it != conversation }.toMutableList()
        }
        activity.updateSelectAll(activity.selectedConversations.size > 0)
    }

    override fun onUserConversationClick(userInfo: UserInfo, conversation: Conversation) {}
}
