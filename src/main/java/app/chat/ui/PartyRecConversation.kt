package app.chat.ui

import app.context.ComponentContextWrapper
import com.sylabex.party.entity.PartyRecListInfo
import io.rong.imkit.conversationlist.model.SingleConversation
import io.rong.imlib.model.Conversation

/**
 * Single conversation entry that also carries party recommendation list info.
 */
class PartyRecConversation(
    val listInfo: PartyRecListInfo,
    context: ComponentContextWrapper,
    conversation: Conversation
) : SingleConversation(
    context, conversation
)
