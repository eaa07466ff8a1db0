/*
 * Holds party recommendation list data alongside the conversation, so a conversation-list item can
 * carry both.
 */
package app.chat.ui

import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper
import com.sylabex.party.entity.PartyRecListInfo
import io.rong.imkit.conversationlist.model.SingleConversation
import io.rong.imlib.model.Conversation

class PartyRecConversation(
    val listInfo: PartyRecListInfo,
    context: FragmentContextWrapper,
    conversation: Conversation
) : SingleConversation(
    context, conversation
)
