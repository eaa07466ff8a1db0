/*
 * Predicate that accepts a conversation-list item only when it is a PartyRecCardConversation
 * instance.
 */
package app.chat.ui

import io.rong.imkit.conversationlist.model.BaseUiConversation

object PartyRecCardFilter : (BaseUiConversation) -> Boolean {

    override fun invoke(conversation: BaseUiConversation): Boolean {
        return conversation is PartyRecCardConversation
    }
}
