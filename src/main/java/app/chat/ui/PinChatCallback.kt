/*
 * Receives the conversation lookup for ChatMoreDialog and sets up its pin button. If no
 * conversation is returned, the button is hidden. Otherwise its label and icon switch to unpin or
 * pin depending on whether the conversation is already on top. Errors leave the button unchanged.
 */
package app.chat.ui

import app.base.ext.hide
import com.sylabex.OfoApp
import com.sylabex.app.R
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation

class PinChatCallback(private val chatFragment: ChatMoreDialog) : RongIMClient.ResultCallback<Conversation>() {
    override fun onSuccess(data: Conversation?) {
        val conversation = data
        // A null result means the conversation was not found, so pinning is not offered.
        if (conversation == null) {
            chatFragment.binding.pinChat.hide()
            return
        }
        chatFragment.binding.pinChat.apply {
            text = OfoApp.AppHelper.getAppContext().getString(
                if (conversation.isTop()) R.string.unpin_chat else R.string.pin_chat
            )
            setCompoundDrawablesWithIntrinsicBounds(
                if (conversation.isTop()) R.mipmap.chat_unpin else R.mipmap.chat_pin,
                0, 0, 0
            )
            // The click handler receives code 2 along with the fetched conversation and the
            // dialog, so it acts on the state shown here.
            setOnClickListener(app.ui4.AppClickListener(2, conversation, chatFragment))
        }
    }

    override fun onError(errorCode: RongIMClient.ErrorCode?) {

    }

}
