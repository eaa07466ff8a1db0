/*
 * Holds a party recommendation card's data alongside the conversation, so a conversation-list item
 * can carry both.
 */
package app.chat.ui

import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper
import com.sylabex.party.entity.PartyRecCardListInfo
import io.rong.imkit.conversationlist.model.SingleConversation
import io.rong.imlib.model.Conversation

class PartyRecCardConversation(
    val cardInfo: PartyRecCardListInfo,
    context: FragmentContextWrapper,
    conversation: Conversation
) : SingleConversation(
    context, conversation
)
