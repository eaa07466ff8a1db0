package app.chat.ui

import analytics.GAEvent
import app.ui2.showMessage
import com.sylabex.app.R
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation

class PinConversationCallback(
    private val conversation: Conversation,
    private val host: ChatMoreDialog
) : RongIMClient.ResultCallback<Boolean>() {
    override fun onSuccess(success: Boolean) {
        if (success) {
            // 更改成功
            val `when` = if (conversation.isTop) {
                showMessage("Unpinned", R.mipmap.toast_success_icon)
                "unpin"
            } else {
                showMessage("Pinned", R.mipmap.toast_success_icon)
                "pin"
            }
            GAEvent("pin").apply {
                putString("action", `when`)
                putString("other_gened_id", conversation.targetId)
                putString("other_user_id", host.user?.user_id)
            }.track()
            ConversationTopManager.toggleTop(conversation)
        }
    }

    override fun onError(errorCode: RongIMClient.ErrorCode) {
    }
}
