/*
 * Declares view type 9, the take-mic layout and the keyword party_take_mic_tip for a chat row;
 * bindView sets nothing, so the row shows the layout exactly as inflated.
 */
package app.party.chat2

import app.iterators.ListBuilders
import app.party.chat.MessageItem
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.app.R
import com.sylabex.party.entity.ChatMessage

internal class TakeMicMessageRenderer : MessageItem {
    override fun getItemViewType(): Int {
        return 9
    }

    override fun getLayoutRes(): Int {
        return R.layout.view_party_take_mic_message
    }

    override fun bindView(holder: BaseViewHolder, message: ChatMessage) {
    }

    override fun getKeywords(): List<String> {
        return ListBuilders.listOf("party_take_mic_tip")
    }
}
