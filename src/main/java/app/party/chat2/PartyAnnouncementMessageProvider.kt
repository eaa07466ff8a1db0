/*
 * Shows the current room's announcement as a chat item; the text comes from the active
 * PartyChatManager session rather than from the message.
 */
package app.party.chat2

import app.party.PartyChatManager
import app.party.chat.MessageItem
import app.party.chat.SystemMessageSender
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.app.R
import com.sylabex.party.entity.ChatMessage

class PartyAnnouncementMessageProvider : MessageItem {
    override fun getItemViewType(): Int = 3

    override fun getLayoutRes(): Int = R.layout.view_party_ann_message

    override fun getKeywords(): List<String> {
        return listOf("party_chat_announcement")
    }

    override fun bindView(holder: BaseViewHolder, message: ChatMessage) {
        // With no session or no room, the content view is left unchanged.
        val room = PartyChatManager.getInstance().session?.room
        if (room != null) {
            // A null announcement falls back to the default party_ann_content string.
            holder.setText(R.id.content, room.announcement
                ?: SystemMessageSender.getStringRes(R.string.party_ann_content))
        }
    }
}
