/*
 * Predicate that accepts a conversation-list item only when it is a PartyRecConversation instance.
 */
package app.chat.ui

import io.rong.imkit.conversationlist.model.BaseUiConversation

object PartyRecFilter : (BaseUiConversation) -> Boolean {

    override fun invoke(conversation: BaseUiConversation): Boolean {
        return conversation is PartyRecConversation
    }
}
