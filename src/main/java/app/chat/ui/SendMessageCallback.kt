/*
 * Reacts to a finished message send from a conversation fragment. On success, if the fragment is
 * hosted by an OfoConversationActivity that has userInfo, it sends a card action for that user,
 * tagged "quick_match", through the fragment's user view model. Attach and error events are
 * ignored.
 */
package app.chat.ui

import com.sylabex.ofo.business.chat.OfoConversationActivity
import com.sylabex.ofo.business.chat.OfoConversationFragment
import io.rong.imlib.IRongCallback
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Message

class SendMessageCallback(private val chatFragment: OfoConversationFragment) :
    IRongCallback.ISendMessageCallback {
    override fun onAttached(message: Message?) {

    }

    override fun onSuccess(message: Message?) {
        if (chatFragment.activity is OfoConversationActivity && (chatFragment.activity as OfoConversationActivity).userInfo != null) {
            chatFragment.userViewModel.value.sendCardAction(
                0,
                (chatFragment.activity as OfoConversationActivity).userInfo!!,
                "quick_match",
                "",
                1
            )
        }
    }

    override fun onError(message: Message?, errorCode: RongIMClient.ErrorCode?) {
    }
}
