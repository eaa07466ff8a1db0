package app.chat.ui

import com.sylabex.ofo.business.chat.OfoConversationActivity
import com.sylabex.ofo.business.chat.OfoConversationFragment
import io.rong.imlib.IRongCallback
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Message

class QuickMatchSendCallback(

    @JvmField val chatFragment: OfoConversationFragment,

    ) : IRongCallback.ISendMessageCallback {
    override fun onAttached(message: Message?) {
    }

    /**
     * After the quick-match message is sent, sends a card action for the conversation's user.
     * Nothing happens if the host is not an OfoConversationActivity or its userInfo is null.
     */
    override fun onSuccess(message: Message?) {
        (chatFragment.activity as? OfoConversationActivity)?.let {
            it.userInfo?.let { userInfo ->
                chatFragment.userViewModel.value.sendCardAction(
                    0,
                    userInfo,
                    "quick_match",
                    "",
                    1
                )
            }

        }
    }

    override fun onError(message: Message?, errorCode: RongIMClient.ErrorCode?) {
    }
}
