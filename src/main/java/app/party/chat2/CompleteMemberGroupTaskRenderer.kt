/*
 * Renders the completed member-group task tip: bindView sets no text and only attaches a
 * PartyActionClickListener with code 4 to the whole item view, so a tap anywhere on the row
 * triggers it.
 */
package app.party.chat2

import app.party.chat.MessageItem
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.app.R
import com.sylabex.party.entity.ChatMessage
import app.profile2.PartyActionClickListener

class CompleteMemberGroupTaskRenderer : MessageItem {
    override fun getItemViewType(): Int {
        return 12
    }

    override fun getLayoutRes(): Int {
        return R.layout.view_party_complete_member_group_task_msg
    }

    override fun getKeywords(): List<String> {
        return listOf("party_complete_member_group_task")
    }

    override fun bindView(holder: BaseViewHolder, message: ChatMessage) {
        holder.itemView.setOnClickListener(PartyActionClickListener(4))
    }
}
