/*
 * Renders like-avatar chat messages as a single line of text, "nickname msg", with the nickname
 * part made clickable. The view holder comes from an inflated layout that must contain the title
 * text view. Binding first runs the parent provider's portrait logic, then fills the title, then
 * sends an impression analytics event for messages whose key has not been seen before. The
 * conversation-list summary shows the same nickname-plus-message text, but without the clickable
 * span. Messages flagged isDestruct are not matched by this provider.
 */
package app.chat.provider

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import analytics.GAEvent
import androidx.viewbinding.ViewBindings
import com.appsflyer.R
import com.sylabex.ofo.business.chat.OfoConversationActivity
import com.sylabex.ofo.business.chat.message.LikeAvatarMessage
import io.rong.imkit.model.UiMessage
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder
import io.rong.imlib.model.MessageContent

class LikeAvatarMessageProvider : PartyPortraitMessageProvider<LikeAvatarMessage>() {

    override fun onCreateMessageContentViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val context = parent.context
        val view = androidx.room.ViewTextHelpers.inflate(parent, com.sylabex.app.R.layout.view_like_avatar_message, null, false)
        // The layout is checked for the title view when it is inflated, so the getView lookup in
        // bindMessageContentViewHolder can rely on it being present; if it is missing, the
        // exception names the missing resource.
        if ((ViewBindings.findChildViewById(view, R.id.title) as TextView?) == null) {
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.title)
            )
        }
        // The root of the layout must be a LinearLayout; any other root type fails here with a
        // ClassCastException.
        val layout = view as LinearLayout
        return ViewHolder(context, layout)
    }

    override fun isMessageViewType(uiMessage: MessageContent?): Boolean {
        return uiMessage is LikeAvatarMessage && !uiMessage.isDestruct
    }

    override fun getSummarySpannable(context: Context, messageContent: LikeAvatarMessage?): Spannable {
        // A null message or null field becomes the text "null" in this concatenation, because
        // Kotlin string templates and plus print null as that word.
        return SpannableString(messageContent?.nickname + " " + messageContent?.msg);
    }

    override fun onItemClick(
        viewHolder: ViewHolder?,
        messageContent: LikeAvatarMessage?,
        uiMessage: UiMessage?,
        position: Int,
        list: List<UiMessage>?,
        iViewProviderListener: IViewProviderListener<UiMessage>?
    ): Boolean {
        return false;
    }

    override fun bindMessageContentViewHolder(
        holder: ViewHolder,
        parentHolder: ViewHolder,
        likeAvatarMessage: LikeAvatarMessage,
        uiMessage: UiMessage,
        position: Int,
        messages: List<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ) {
        super.bindMessageContentViewHolder(
            holder,
            parentHolder,
            likeAvatarMessage,
            uiMessage,
            position,
            messages,
            listener
        )

        val titleView = holder.getView<TextView>(R.id.title)
        // For example, nickname "Ann" and msg "liked you" give "Ann liked you", and the span below
        // then covers indices 0 until 3.
        val dynamicString = likeAvatarMessage.nickname + " " + likeAvatarMessage.msg
        // 创建 SpannableStringBuilder 并给昵称设置点击 span
        val spannable = SpannableStringBuilder(dynamicString)
        try {
            // When nickname is null, the end index falls back to 1, so the span covers only the
            // first character of the text.
            spannable.setSpan(
                LikeAvatarSpan(likeAvatarMessage),
                0,
                likeAvatarMessage.nickname?.length ?: 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // 设置包含点击 span 的字符串给 TextView
            titleView.text = spannable
            // Without LinkMovementMethod, the TextView would ignore taps on the clickable span.
            titleView.movementMethod = LinkMovementMethod.getInstance()
        } catch (e: Exception) {
            // If setting the span throws, for example because an index is out of range, the title
            // still shows the same text without the clickable span.
            titleView.text = dynamicString
        }

        // The key is targetId followed directly by messageId, and the event is sent only when
        // isDuplicateKey returns false for that key.
        if (!OfoConversationActivity.ConversationHelper.isDuplicateKey("${uiMessage.targetId}${uiMessage.messageId}")) {
            GAEvent("admin_im").apply {
                setAction("impr_msg")
                putBoolean("is_from_background", false)
            }.track2()
        }
    }

}
