/*
 * Shows a resource-pack tip that logs an impression on every bind and opens a configured URL when
 * tapped.
 */
package app.party.chat2

import analytics.GAEvent
import app.config3.ConfigCache
import app.party.chat.MessageItem
import app.profile.ClickDispatcher
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.app.R
import com.sylabex.party.entity.ChatMessage

class ResPackTipMessageProvider : MessageItem {
    override fun getItemViewType(): Int = 26

    override fun getLayoutRes(): Int = R.layout.view_party_res_pack_tip_message

    override fun getKeywords(): List<String> {
        return listOf("party_res_pack_tip")
    }

    override fun bindView(holder: BaseViewHolder, message: ChatMessage) {
        // Fires on every bind, so a view that is re-bound while scrolling logs another impression.
        GAEvent("impr").apply {
            pageName = "public_activity_notice"
            pageElement = "gift_set"
            campaign = "party"
            track2()
        }
        // The URL is read from ConfigCache at bind time, so a config change applies from the next
        // bind.
        val url = ConfigCache.getString("res_pack_url", "")
        holder.itemView.setOnClickListener(ClickDispatcher(url, 29))
    }
}
