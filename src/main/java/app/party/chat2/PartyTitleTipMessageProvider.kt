/*
 * Binds the row for messages with the keyword "new_virtual_title", using view type 28. It ignores
 * the message data and only makes the whole row clickable through a PartyActionClickListener built
 * with 5.
 */
package app.party.chat2

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.app.R
import com.sylabex.party.entity.ChatMessage
import app.iterators.ListBuilders
import app.party.chat.MessageItem
import app.profile2.PartyActionClickListener

class PartyTitleTipMessageProvider : MessageItem {

    override fun getItemViewType() = 28

    override fun getLayoutRes() = R.layout.view_obtain_title_tip_message

    override fun getKeywords(): List<String> = ListBuilders.listOf("new_virtual_title")

    override fun bindView(holder: BaseViewHolder, data: ChatMessage) {
        holder.itemView.setOnClickListener(
            PartyActionClickListener(5)
        )
    }
}
