/*
 * Shows a reply-request chat message as a centred, bare text line, with the time label, the
 * portrait area and the bubble background hidden. The list calls isMessageViewType to pick this
 * provider for each message, and that rejects destruct-type messages.
 * onCreateMessageContentViewHolder inflates the row and sets the shared mConfig flags.
 * bindMessageContentViewHolder strips the surrounding container and fills the title with the
 * message text. getSummarySpannable gives the conversation preview text, and clicks are left
 * unhandled.
 */
package app.chat.provider

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.appsflyer.R as AppsFlyerR
import com.sylabex.app.R
import com.sylabex.ofo.business.chat.message.ReplyRequestMessage
import androidx.viewbinding.ViewBindings
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider
import io.rong.imkit.model.UiMessage
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder
import io.rong.imlib.model.MessageContent

class ReplyRequestMessageProvider : BaseMessageItemProvider<ReplyRequestMessage>() {
    override fun bindMessageContentViewHolder(
        holder: ViewHolder,
        parentHolder: ViewHolder,
        content: ReplyRequestMessage,
        message: UiMessage,
        position: Int,
        payloads: List<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?,
    ) {
        // These changes act on the outer container, not the inflated content, so a recycled
        // container gets its time label, portrait and background reset on every bind.
        parentHolder.getView<View>(R.id.rc_time).visibility = View.GONE
        parentHolder.getView<View>(io.rong.imkit.R.id.rc_conversation_portrait_rl).visibility = View.GONE
        // A resource id of 0 clears the background drawable, so the text shows without a bubble.
        parentHolder.getView<View>(R.id.rc_content).setBackgroundResource(0)
        holder.getView<TextView>(AppsFlyerR.id.title).text = content.msg
    }

    override fun getSummarySpannable(
        context: Context,
        content: ReplyRequestMessage?,
    ): Spannable {
        // A null content or a null msg both give an empty preview instead of failing.
        return SpannableString(content?.msg ?: "")
    }

    /**
     * Only non-destruct ReplyRequestMessage content matches, so destruct-type messages of this
     * class are not drawn by this provider.
     */
    override fun isMessageViewType(messageContent: MessageContent?): Boolean {
        if (messageContent is ReplyRequestMessage) {
            return !messageContent.isDestruct
        }
        return false
    }

    override fun onCreateMessageContentViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ViewHolder {
        // These flags are set on the provider's shared mConfig during view creation, so they apply
        // to every row this provider builds.
        mConfig.showProgress = false
        mConfig.showPortrait = false
        mConfig.centerInHorizontal = true
        val context = parent.context
        val view = androidx.room.ViewTextHelpers.inflate(parent, R.layout.view_reply_request_message, null, false)
        // The inflated layout has to contain the title view
        if (ViewBindings.findChildViewById<TextView>(view, AppsFlyerR.id.title) == null) {
            // Failing at creation names the missing resource at once, instead of failing later
            // when bind looks up the title.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(AppsFlyerR.id.title))
        }
        return ViewHolder(context, view as LinearLayout)
    }

    override fun onItemClick(
        holder: ViewHolder?,
        content: ReplyRequestMessage?,
        message: UiMessage?,
        position: Int,
        payloads: List<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?,
    ): Boolean {
        // Returning false reports the click as not consumed here.
        return false
    }
}
