/*
 * Renders VoiceCallMessage entries as an icon and a status line for how a call ended. The bind
 * step maps the message's action string to a localized text. For declined calls it picks the
 * wording by message direction, and for completed calls it formats the elapsed time. Only
 * timed-out calls get their own icon, text color and click listener. Every other action resets
 * those to defaults, which matters because holders are recycled between rows. The
 * conversation-list summary is always the fixed "[Voice call]" text.
 */
package app.chat.provider

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.util3.AppUtils
import app.verification.ClickHandler
import androidx.viewbinding.ViewBindings
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.ofo.business.chat.message.VoiceCallMessage
import io.rong.imkit.model.UiMessage
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder
import io.rong.imlib.model.Message
import io.rong.imlib.model.MessageContent

class VoiceCallMessageProvider : PartyPortraitMessageProvider<VoiceCallMessage>() {
    override fun isMessageViewType(content: MessageContent?): Boolean {
        // Messages with isDestruct set are not claimed by this provider.
        return content is VoiceCallMessage && !content.isDestruct
    }

    override fun onCreateMessageContentViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val context = parent.context
        val view = androidx.room.ViewTextHelpers.inflate(parent, R.layout.view_voice_call_message, null, false)
        // The layout must contain every required child view
        var missingId = com.appsflyer.R.id.icon
        if (ViewBindings.findChildViewById<ImageView>(view, com.appsflyer.R.id.icon) != null) {
            missingId = com.appsflyer.R.id.title
            if (ViewBindings.findChildViewById<TextView>(view, com.appsflyer.R.id.title) != null) {
                return ViewHolder(context, view as LinearLayout)
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Returning false leaves taps on the bubble to other handlers.
     */
    override fun onItemClick(holder: ViewHolder?, content: VoiceCallMessage?, message: UiMessage?, position: Int, p: List<UiMessage>?, listener: IViewProviderListener<UiMessage>?): Boolean {
        return false
    }

    override fun bindMessageContentViewHolder(holder: ViewHolder, header: ViewHolder, voiceCall: VoiceCallMessage, message: UiMessage, i: Int, list: List<UiMessage>?, iViewProviderListener: IViewProviderListener<UiMessage>?) {
        super.bindMessageContentViewHolder(holder, header, voiceCall, message, i, list, iViewProviderListener)
        val icon: ImageView = holder.getView(com.appsflyer.R.id.icon)
        val title = holder.getView<TextView>(com.appsflyer.R.id.title)
        // str starts empty, so an unmatched action leaves the title blank while still getting the
        // default icon and color.
        var str = ""
        when (voiceCall.action) {
            "call_declined" -> {
                // SEND direction means this device sent the message; those rows use
                // call_other_part_refuse and all others use declined.
                val sentByMe = message.message.messageDirection == Message.MessageDirection.SEND
                str = if (sentByMe) {
                    OfoApp.getAppContext().getString(R.string.call_other_part_refuse)
                } else {
                    OfoApp.getAppContext().getString( R.string.declined)
                }
            }
            "call_busy" -> {
                str = OfoApp.getAppContext().getString(R.string.call_busy)
            }
            "call_called" -> {
                // passedSeconds is converted to milliseconds before formatting, e.g. 75 becomes
                // 75000. Multiplying by 1000L makes the product a Long, so it cannot overflow Int.
                str = OfoApp.getAppContext().getString(R.string.call_call_over_time, AppUtils.formatDuration(voiceCall.passedSeconds * 1000L))
            }
            "call_canceled" -> {
                str = OfoApp.getAppContext().getString(R.string.call_other_cancelled)
            }
            "call_timeout" -> {
                str = OfoApp.getAppContext().getString(R.string.call_wasnt_answer)
            }
        }
        // Styling is chosen in a separate check after the text, keyed only on the timeout action.
        if (voiceCall.action == "call_timeout") {
            icon.setImageResource(R.mipmap.chat_call_timeout_icon)
            // Received timeouts keep this color and the plain timeout icon; the block below
            // replaces both when the message was sent.
            title.setTextColor(Color.parseColor("#fff24487"))
            if (message.message.messageDirection == Message.MessageDirection.SEND) {
                title.setTextColor(Color.parseColor("#ff0f709e"))
                icon.setImageResource(R.mipmap.chat_call_timeout_send_icon)
            }
            // Only timeout rows get a click listener in this method.
            holder.itemView.setOnClickListener(ClickHandler(1))
        } else {
            title.setTextColor(Color.parseColor("#ff141c2f"))
            icon.setImageResource(R.mipmap.chat_call_icon)
            // Resetting the color and icon and clearing the listener removes any timeout styling
            // left on a recycled holder.
            holder.itemView.setOnClickListener(null)
        }

        // The text is set last, after styling, in every branch.
        title.text = str
    }

    override fun getSummarySpannable(context: Context, voiceCall: VoiceCallMessage?): Spannable {
        return SpannableString("[Voice call]")
    }
}
