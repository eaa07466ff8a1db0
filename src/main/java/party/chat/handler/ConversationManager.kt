package party.chat.handler

import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation

/** Reloads the IM conversation list, e.g. after the user has joined a party's group. */
class ConversationManager private constructor() {

    fun getConversations(callback: RongIMClient.ResultCallback<List<Conversation>>?) {
        RongIMClient.getInstance().getConversationList(callback)
    }

    companion object {
        private val instance = ConversationManager()

        @JvmStatic
        fun getInstance(): ConversationManager = instance
    }
}
