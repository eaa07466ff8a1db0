/*
 * Renders UploadPhoto chat messages as a text row with an upload button, on top of
 * PartyPortraitMessageProvider. onCreateMessageContentViewHolder inflates the layout and checks
 * it. bindMessageContentViewHolder calls the base bind first, then sets the title from the message
 * text and wires the button to MessageActionClickListener(0), which opens the profile screen and
 * logs a click. Taps on the bubble itself are not consumed. The conversation-list summary falls
 * back to a built-in prompt when the message has no text.
 */
package app.chat.provider

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.appsflyer.R
import com.sylabex.ofo.business.chat.message.UploadPhoto
import io.rong.imkit.model.UiMessage
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder
import io.rong.imlib.model.MessageContent

class UploadPhotoMessageProvider : PartyPortraitMessageProvider<UploadPhoto>() {
    override fun isMessageViewType(content: MessageContent?): Boolean {
        // Messages with isDestruct set are not claimed by this provider.
        return content is UploadPhoto && !content.isDestruct
    }

    override fun onCreateMessageContentViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val context = parent.context
        val view = androidx.room.ViewTextHelpers.inflate(parent, com.sylabex.app.R.layout.view_upload_photo_message, null, false)
        // The layout must contain every required child view
        var missingId = R.id.title
        if (ViewBindings.findChildViewById<TextView>(view, R.id.title) != null) {
            missingId = com.sylabex.app.R.id.upload_photo
            if (ViewBindings.findChildViewById<TextView>(view, com.sylabex.app.R.id.upload_photo) != null) {
                return ViewHolder(context, view as LinearLayout)
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onItemClick(holder: ViewHolder?, content: UploadPhoto?, message: UiMessage?, position: Int, p: List<UiMessage>?, listener: IViewProviderListener<UiMessage>?): Boolean {
        // Returning false leaves the bubble tap unhandled here, and only the button has an action.
        return false
    }

    override fun bindMessageContentViewHolder(holder: ViewHolder, header: ViewHolder, uploadPhoto: UploadPhoto, message: UiMessage, i: Int, list: List<UiMessage>?, iViewProviderListener: IViewProviderListener<UiMessage>?) {
        super.bindMessageContentViewHolder(holder, header, uploadPhoto, message, i, list, iViewProviderListener)
        holder.getView<TextView>(R.id.title).text = uploadPhoto.msg
        // A new listener is set on every bind, so a recycled holder always gets the type 0 action.
        holder.getView<View>(com.sylabex.app.R.id.upload_photo).setOnClickListener(MessageActionClickListener(0))
    }

    override fun getSummarySpannable(context: Context, uploadPhoto: UploadPhoto?): Spannable {
        // A null msg gives the built-in prompt, while an empty but non-null msg is used as it is.
        return SpannableString(if (uploadPhoto?.msg == null) "Oops! Your front photo seems to be not really you. This will make it difficult to gain others' trust and right swipes. \uD83E\uDD7A\nOFO recommends you to upload a real and clear photo of yourself, so you can be more popular and make more friends.\uD83D\uDE04" else uploadPhoto.msg)
    }
}
