/*
 * Adapts the IM client's message-list callback to one lambda: success passes the list through, and
 * any error passes null, the same as a null success result.
 */
package app.chat.ui

import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Message

class ConversationMessagesCallback(val onResult: (List<Message>?) -> Unit) :
    RongIMClient.ResultCallback<List<Message>>() {
    override fun onSuccess(messages: List<Message>?) {
        onResult(messages)
    }

    override fun onError(errorCode: RongIMClient.ErrorCode?) {
        onResult(null)
    }
}
