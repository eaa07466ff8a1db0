/*
 * Renders quick-match start messages in the chat list as plain text rows. isMessageViewType claims
 * only QuickMatchStartMessage contents whose isDestruct() is false.
 * onCreateMessageContentViewHolder inflates a layout whose root is a TextView, and
 * bindMessageContentViewHolder hides the parent's title and writes the message text into it.
 * getSummarySpannable reuses the same text. The init block clears showSummaryWithName on the
 * shared config when the provider is constructed, before any row is bound.
 */
package chat.quickmatch.view

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import app.chat.provider.PartyPortraitMessageProvider

import com.sylabex.app.R
import com.sylabex.ofo.business.chat.message.quickmatch.QuickMatchStartMessage

import io.rong.imkit.model.UiMessage
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder
import io.rong.imlib.model.MessageContent

class QuickMatchStartProvider : PartyPortraitMessageProvider<MessageContent>() {

    init {
        mConfig.showSummaryWithName = false
    }

    override fun bindMessageContentViewHolder(
        holder: ViewHolder,
        parentHolder: ViewHolder,
        quickMatchTipMessage: MessageContent,
        uiMessage: UiMessage,
        position: Int,
        list: List<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ) {
        // Smart-casts the content for the lines below. Any other type throws ClassCastException,
        // so binding depends on isMessageViewType having picked this provider.
        quickMatchTipMessage as QuickMatchStartMessage
        parentHolder.setVisible(R.id.rc_title, false)
        // A null message is shown as an empty string, not the text "null".
        holder.getView<TextView>(R.id.rc_text).text = quickMatchTipMessage.message.orEmpty()
    }

    override fun onCreateMessageContentViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The layout's root view is the TextView itself
        val rootView = LayoutInflater.from(parent.context)
            .inflate(R.layout.quick_match_start_message_item, null, false)
            ?: throw NullPointerException("rootView")
        // The cast throws if the layout's root is ever changed to something other than a TextView.
        return ViewHolder(
            parent.context, rootView as TextView
        )
    }

    override fun isMessageViewType(content: MessageContent?): Boolean {
        // Both checks must hold, so a QuickMatchStartMessage whose isDestruct() is true is not
        // claimed here.
        return content is QuickMatchStartMessage && !content.isDestruct()
    }

    override fun onItemClick(
        holder: ViewHolder?,
        content: MessageContent?,
        uiMessage: UiMessage?,
        position: Int,
        list: MutableList<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ): Boolean {
        // The nullable cast lets null through, but a non-null content of another type throws
        // before true is returned.
        content as QuickMatchStartMessage?

        return true
    }

    override fun getSummarySpannable(context: Context?, content: MessageContent?): Spannable? {
        // A null content and a null message both give an empty summary.
        return SpannableString(
            (content as QuickMatchStartMessage?)?.message.orEmpty()
        )
    }


}
