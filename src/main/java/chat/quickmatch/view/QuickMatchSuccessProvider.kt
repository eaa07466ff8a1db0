/*
 * Renders quick-match success messages as centered rows with no bubble and no portrait. The init
 * block sets the shared config flags for that layout. Binding also hides the parent's portrait
 * container and makes its content background transparent. isMessageViewType accepts only
 * QuickMatchSuccessMessage contents whose isDestruct() is false. Both the row text and
 * getSummarySpannable fall back to the quick_match_successful string when the message is null.
 * Clicks and long clicks each run a type check and return true.
 */
package chat.quickmatch.view

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import app.chat.provider.PartyPortraitMessageProvider
import app.ui.binding.QuickMatchStartMessageBinding

import com.sylabex.OfoApp
import com.sylabex.app.R as AppR
import com.sylabex.ofo.business.chat.message.quickmatch.QuickMatchSuccessMessage

import io.rong.imkit.R
import io.rong.imkit.model.UiMessage
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder
import io.rong.imlib.model.MessageContent

class QuickMatchSuccessProvider : PartyPortraitMessageProvider<MessageContent>() {

    init {

        // These flags are set once, at construction, and shape every row this provider binds.
        mConfig.showPortrait = false
        mConfig.centerInHorizontal = true
        mConfig.showContentBubble = false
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
        // Any other content type throws ClassCastException here, so binding relies on
        // isMessageViewType having matched first.
        quickMatchTipMessage as QuickMatchSuccessMessage

        // The id comes from the library's R, not AppR. If the parent item lacks this view,
        // findViewById yields null and setting visibility throws NullPointerException.
        parentHolder.itemView.findViewById<View>(R.id.rc_conversation_portrait_rl).visibility = View.GONE
        // The id comes from AppR and the color from the library's R, so the two resources resolve
        // in different namespaces.
        parentHolder.setBackgroundRes(AppR.id.rc_content, R.color.picture_color_transparent)

        // The fallback is read through the application context, not the holder's. For example, a
        // null message shows the quick_match_successful text.
        holder.getView<TextView>(AppR.id.tv_msg).text = quickMatchTipMessage.message
            ?: OfoApp.getAppContext().getString(AppR.string.quick_match_successful)
    }

    override fun onCreateMessageContentViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The layout is inflated with no parent, so no layout params from the list container are
        // applied to the root. The tip provider uses the same binding class.
        return ViewHolder(
            parent.context, QuickMatchStartMessageBinding.inflate(
                LayoutInflater.from(parent.context)
            ).root
        )
    }

    override fun isMessageViewType(content: MessageContent?): Boolean {
        // A QuickMatchSuccessMessage whose isDestruct() is true is rejected.
        return content is QuickMatchSuccessMessage && !content.isDestruct()
    }

    override fun onItemClick(
        holder: ViewHolder?,
        content: MessageContent?,
        uiMessage: UiMessage?,
        position: Int,
        list: MutableList<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ): Boolean {
        // Null passes this nullable cast, but a non-null content of any other type throws.
        content as QuickMatchSuccessMessage?
        return true
    }

    override fun onItemLongClick(
        holder: ViewHolder?,
        content: MessageContent?,
        uiMessage: UiMessage?,
        position: Int,
        list: MutableList<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ): Boolean {
        // Same type check as onItemClick. A mismatched non-null content throws before true is
        // returned.
        content as QuickMatchSuccessMessage?
        return true
    }
    override fun getSummarySpannable(context: Context?, content: MessageContent?): Spannable? {
        // If content is null, the safe call yields null and the summary falls back to the
        // quick_match_successful string, just as in binding.
        return SpannableString(
            (content as QuickMatchSuccessMessage?)?.message
                ?: OfoApp.getAppContext().getString(AppR.string.quick_match_successful)
        )
    }

}
