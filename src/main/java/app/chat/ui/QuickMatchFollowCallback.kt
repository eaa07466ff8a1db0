package app.chat.ui

import android.view.View
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.ofo.business.chat.OfoConversationActivity
import com.sylabex.ofo.business.chat.OfoConversationFragment
import com.sylabex.ofo.business.chat.message.quickmatch.QuickMatchSuccessMessage
import com.sylabex.ofo.business.login.entity.FollowResult
import io.rong.imkit.IMCenter
import io.rong.imlib.model.Message

class QuickMatchFollowCallback(

    private val chatFragment: OfoConversationFragment,

    ) : (FollowResult) -> Unit {
    override fun invoke(result: FollowResult) {
        // Only when is_friend_and_not_receive() holds does this send the quick-match success
        // message.
        if (result.is_friend_and_not_receive) {
            OfoConversationFragment.messageCountCache.apply {
                val successText = OfoApp.application.getString(R.string.quick_match_successful)
                val message =
                    Message.obtain(
                        chatFragment.targetId,
                        chatFragment.conversationType,
                        QuickMatchSuccessMessage(successText)
                    )
                IMCenter.getInstance()
                    .sendMessage(message, successText, successText, null).apply {
                        chatFragment.quickReplyBinding?.startQuickMatch?.visibility = View.GONE
                        chatFragment.disableInputTip?.visibility = View.GONE
                        chatFragment.friendRequestSent = false
                        (chatFragment.activity as? OfoConversationActivity)?.let {
                            it.userInfo?.is_friend = true
                        }
                    }
            }
        }
    }
}
