package app.conversation

import com.sylabex.ofo.business.login.entity.UserInfo
import io.rong.imlib.model.Conversation

/**
 * What a row of the unread-card lists (UnreadCardAdapter) reports: opening the chat, the row's toggle (mark as
 * read in the unread list, selection in the batch list) and a tap on the user's card.
 */
interface ConversationListener {
    fun onConversationClick(conversation: Conversation)

    fun onConversationTopChanged(isTop: Boolean, conversation: Conversation)

    fun onUserConversationClick(userInfo: UserInfo, conversation: Conversation)
}
