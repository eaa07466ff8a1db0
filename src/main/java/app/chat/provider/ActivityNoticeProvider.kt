/*
 * Renders ActivityNoticeMessage items in the conversation list. isMessageViewType claims them,
 * each holder gets a bare TextView, and both the row and the summary show the message's msg text.
 */
package app.chat.provider

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.view.ViewGroup
import android.widget.TextView
import com.sylabex.ofo.business.chat.message.ActivityNoticeMessage
import io.rong.imkit.model.UiMessage
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder
import io.rong.imlib.model.MessageContent

/**
 * Shows an activity notice of a party (ActivityNoticeMessage) as its text in a bubble.
 */
class ActivityNoticeProvider : BaseMessageItemProvider<ActivityNoticeMessage>() {

    /**
     * Messages flagged as destruct are not claimed here.
     */
    override fun isMessageViewType(messageContent: MessageContent?): Boolean =
        messageContent is ActivityNoticeMessage && !messageContent.isDestruct

    override fun onCreateMessageContentViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(parent.context, TextView(parent.context))

    /**
     * A null msg binds as empty text, so a recycled view never keeps an earlier notice.
     */
    override fun bindMessageContentViewHolder(holder: ViewHolder, parentHolder: ViewHolder, t: ActivityNoticeMessage, uiMessage: UiMessage, position: Int, list: List<UiMessage>?, listener: IViewProviderListener<UiMessage>?) {
        (holder.itemView as TextView).text = t.msg ?: ""
    }

    /**
     * The null rule matches binding; the summary is plain text without spans.
     */
    override fun getSummarySpannable(context: Context?, t: ActivityNoticeMessage?): Spannable = SpannableString(t?.msg ?: "")
}
