/*
 * Renders the member-group join tip. Each bind logs an impression with type member_group_join, and
 * the whole item is made clickable through ActionClickListener with code 5.
 */
package app.party.chat2

import analytics.GAEvent
import app.party.chat.MessageItem
import app.recharge.ActionClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.app.R
import com.sylabex.party.entity.ChatMessage

class JoinMemberGroupTipRenderer : MessageItem {
    override fun getItemViewType(): Int {
        return 11
    }

    override fun getLayoutRes(): Int {
        return R.layout.view_party_join_member_group_tip_message
    }

    override fun getKeywords(): List<String> {
        return listOf("party_join_member_group_tip")
    }

    override fun bindView(holder: BaseViewHolder, message: ChatMessage) {
        // This is logged on every bind, so scrolling the row back into view counts again.
        GAEvent("impr").setPageName("party_room")
            .setPageElement("public_screen_message").setCampaign("party").put("type", "member_group_join").track()

        holder.itemView.setOnClickListener(ActionClickListener(5))
    }
}
