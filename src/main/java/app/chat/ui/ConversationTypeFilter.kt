/*
 * Predicate that keeps only conversations that are PartyRecConversation instances.
 */
package app.chat.ui

import io.rong.imkit.conversationlist.model.BaseUiConversation

object ConversationTypeFilter : Function1<BaseUiConversation, Boolean> {
    override fun invoke(p1: BaseUiConversation): Boolean {
        return p1 is PartyRecConversation
    }
}
