package party.ui

import android.os.Bundle
import android.view.View
import app.input.PartyTextInputDialog
import com.sylabex.party.entity.ChatMessage
import app.party.chat.MessageItem
import app.ui.DialogUtils

/**
 * The "mention" action of a chat message's long-press popup: closes the popup and opens the room's
 * text input with the message's sender already mentioned.
 */
class FromUserClickListener(private val popup: MessageActionPopup) : View.OnClickListener {
    override fun onClick(v: View) {
        val message: ChatMessage = popup.message
        popup.dismiss()
        val sender = MessageItem.UserInfoResolver.resolveUserInfo(message, message.from) ?: return
        val inputDialog = PartyTextInputDialog()
        val bundle = Bundle()
        bundle.putSerializable("mentionUser", sender)
        bundle.putInt("max_len", 200)
        inputDialog.arguments = bundle
        DialogUtils.show(v.context, inputDialog)
    }
}
