package app.party.chat2

import app.party.chat.MessageItem
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.app.R
import com.sylabex.party.entity.ChatMessage

class LockRoomTipRenderer : MessageItem {
    override fun getItemViewType(): Int {
        return 10
    }

    override fun getLayoutRes(): Int {
        return R.layout.view_party_lock_room_tip_message
    }

    override fun getKeywords(): List<String> {
        return listOf("party_lock_room_tip")
    }

    /**
     * Nothing is bound. The layout's static content is shown, so recycled rows need no reset.
     */
    override fun bindView(holder: BaseViewHolder, message: ChatMessage) {
    }
}
