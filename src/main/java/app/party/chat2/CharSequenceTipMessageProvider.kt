/*
 * Shows a plain text tip for messages keyed "party_can_match_tip", taking the text from the
 * message's what field.
 */
package app.party.chat2

import android.widget.TextView
import app.party.chat.MessageItem
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.app.R
import com.sylabex.party.entity.ChatMessage

class CharSequenceTipMessageProvider : MessageItem {
    override fun getItemViewType(): Int = 20

    override fun getLayoutRes(): Int = R.layout.view_charsequence_tip_message

    override fun getKeywords(): List<String> {
        return listOf("party_can_match_tip")
    }

    override fun bindView(holder: BaseViewHolder, message: ChatMessage) {
        // A payload that is not a CharSequence clears the text, and a layout without the content
        // view is skipped rather than throwing.
        holder.getViewOrNull<TextView>(R.id.content)?.text = message.what as? CharSequence ?: ""
    }
}
