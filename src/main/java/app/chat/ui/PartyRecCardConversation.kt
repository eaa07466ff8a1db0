package app.chat.ui

import app.context.ComponentContextWrapper
import com.sylabex.party.entity.PartyRecCardListInfo
import io.rong.imkit.conversationlist.model.SingleConversation
import io.rong.imlib.model.Conversation

/**
 * Single conversation entry that also carries party recommendation card info.
 */
class PartyRecCardConversation(
    val cardInfo: PartyRecCardListInfo,
    context: ComponentContextWrapper,
    conversation: Conversation
) : SingleConversation(
    context, conversation
)
