package app.chat.ui

import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation

class ConversationTopCallback(

    @JvmField val conversation: Conversation,

    @JvmField val onDone: (() -> Unit)

) : RongIMClient.ResultCallback<Boolean>() {
    /**
     * onDone runs on both success and error, so the caller always gets its completion.
     */
    override fun onSuccess(t: Boolean) {
        ConversationTopManager.run {
            // Flagged as top so that toggleTop drops it from the pinned list
            conversation.isTop = true
            toggleTop(conversation)
        }
        onDone.invoke()
    }

    override fun onError(errorCode: RongIMClient.ErrorCode) {
        onDone.invoke()
    }
}
