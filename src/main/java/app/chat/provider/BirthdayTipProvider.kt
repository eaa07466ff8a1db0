/*
 * The bound row and the conversation summary both take their sentence from tipText, so the two
 * always match. The layout flags are set once when the provider is constructed, and gender is the
 * only field read.
 */
package app.chat.provider

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import com.sylabex.ofo.business.chat.message.BirthdayTipMessage
import io.rong.imkit.model.UiMessage
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder
import io.rong.imlib.model.MessageContent

/**
 * Shows the local birthday tip (BirthdayTipInserter) as a centred line without portrait or bubble,
 * naming the other user by gender.
 */
class BirthdayTipProvider : BaseMessageItemProvider<BirthdayTipMessage>() {
    /**
     * These flags are set in init, before any row is drawn, so they apply to every row this
     * provider shows.
     */
    init {
        mConfig.showPortrait = false
        mConfig.showContentBubble = false
        mConfig.centerInHorizontal = true
    }

    /**
     * Messages flagged as destruct are not claimed here.
     */
    override fun isMessageViewType(messageContent: MessageContent?): Boolean =
        messageContent is BirthdayTipMessage && !messageContent.isDestruct

    /**
     * The gravity centres text inside the TextView; the row's horizontal centring comes from the
     * config flag.
     */
    override fun onCreateMessageContentViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val text = TextView(parent.context).apply { gravity = Gravity.CENTER }
        return ViewHolder(parent.context, text)
    }

    override fun bindMessageContentViewHolder(holder: ViewHolder, parentHolder: ViewHolder, t: BirthdayTipMessage, uiMessage: UiMessage, position: Int, list: List<UiMessage>?, listener: IViewProviderListener<UiMessage>?) {
        (holder.itemView as TextView).text = tipText(t)
    }

    override fun getSummarySpannable(context: Context?, t: BirthdayTipMessage?): Spannable = SpannableString(tipText(t))

    /**
     * Gender is matched as a word or a digit: "male" or "1" gives the "his" line, "female" or "2"
     * the "her" line. A null message, a null gender or any other value, such as "M", falls to the
     * neutral line.
     */
    private fun tipText(message: BirthdayTipMessage?): String = when (message?.gender) {
        "male", "1" -> "Today is his birthday, send him your best wishes!"
        "female", "2" -> "Today is her birthday, send her your best wishes!"
        else -> "Today is a birthday here, send your best wishes!"
    }
}
