/*
 * Renders "party_chat_rule" chat messages as item view type 4. It parses the "room" JSON parameter
 * into EvbeRo and shows its party rule. The edit icon is visible only to the host or an admin. A
 * tap on the container goes to ClickDispatcher type 0, which opens the announcement editor for
 * users allowed to edit it.
 */
package app.party.chat2

import android.view.View
import app.iterators.ListBuilders
import app.party.PartyChatManager
import app.party.chat.MessageItem
import app.util3.JsonUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.app.R
import com.sylabex.party.entity.ChatMessage
import com.sylabex.party.entity.EvbeRo

class PartyRuleMessageProvider : MessageItem {
    override fun getItemViewType(): Int {
        return 4
    }

    override fun getKeywords(): List<String> {
        return ListBuilders.listOf("party_chat_rule")
    }

    override fun getLayoutRes(): Int {
        return R.layout.view_party_rule_message
    }

    override fun bindView(holder: BaseViewHolder, item: ChatMessage) {
        // With no active session the method returns before touching any view.
        val session = PartyChatManager.getInstance().session ?: return
        val json = item.params.get("room")
        val evbeRo = JsonUtils.GSON.fromJson<EvbeRo>(json, EvbeRo::class.java)
        // Visibility is set on every bind, so a recycled row hides the icon again for users who
        // are neither host nor admin.
        holder.setVisible(R.id.iv_edit, session.isHostSelf() || session.isAdminSelf)
        holder.getView<View>(R.id.rl_container).setOnClickListener(
            ClickDispatcher(
                session,
                0
            )
        )
        holder.setText(com.appsflyer.R.id.content, evbeRo.party_rule)
    }
}
