/*
 * Confirms hiding a chat from ChatMoreDialog. onConfirm logs a hide event with the other user's id
 * and the conversation id, then removes the conversation through IMCenter. If the context is the
 * conversation screen, it also closes that screen. Cancelling does nothing.
 */
package app.chat.ui

import android.app.Activity
import android.content.Context
import app.base.third.ConfirmDialogFragment
import com.sylabex.ofo.business.chat.OfoConversationActivity
import io.rong.imkit.IMCenter

class HideChatListener(
    private val chatFragment: ChatMoreDialog, private val context: Context
) : ConfirmDialogFragment.DialogCallback {
    override fun onConfirm() {
        val bundle =
            androidx.appcompat.app.EventBuilders.eventWith("hide_chat", "action", "hide")
        bundle.putString("other_user_id", chatFragment.user?.user_id)
        bundle.putString("other_gened_id", chatFragment.conversationId)
        androidx.exifinterface.media.TrackingHelpers.trackWith(bundle, "source", "im", "campaign", "im")
        // The removal runs as the block passed to applyTopIfExists, so it happens after that
        // call's handling of the conversation's pin state rather than directly.
        ConversationTopManager.applyTopIfExists(
            chatFragment.conversationType, chatFragment.conversationId, null
        ) {
            IMCenter.getInstance().removeConversation(
                chatFragment.conversationType, chatFragment.conversationId, null
            )
        }
        // Only a conversation screen is closed; other hosting contexts stay open.
        if (context is Activity && context is OfoConversationActivity) {
            context.finish()
        }
    }

    override fun onCancel() {

    }
}
