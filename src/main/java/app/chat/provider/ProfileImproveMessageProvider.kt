/*
 * Renders profile-improve prompts in the chat list as a title and a button, built on
 * PartyPortraitMessageProvider. Holder creation verifies that the layout holds the btn and title
 * views. Binding fills both texts, attaches a SwitchClickListener built from the message and 14 to
 * the button, and logs an admin_im impression with the message fields as JSON. Taps on the message
 * body are left unhandled, since onItemClick returns false.
 */
package app.chat.provider

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import analytics.GAEvent
import app.util3.JsonUtils
import androidx.viewbinding.ViewBindings
import ui.click.SwitchClickListener
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.ofo.business.chat.OfoConversationActivity
import com.sylabex.ofo.business.chat.message.ProfileImproveMessage
import io.rong.imkit.model.UiMessage
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder
import io.rong.imlib.model.MessageContent

class ProfileImproveMessageProvider: PartyPortraitMessageProvider<ProfileImproveMessage>() {
    /**
     * Messages flagged isDestruct are not claimed here, even when they are ProfileImproveMessage.
     */
    override fun isMessageViewType(p: MessageContent?): Boolean {
        return p is ProfileImproveMessage && !p.isDestruct
    }

    override fun getSummarySpannable(context: Context, p1: ProfileImproveMessage?): Spannable? {
        // The summary uses msg, or "Profile Improve" when the message or its msg is null.
        return SpannableString(p1?.msg ?: "Profile Improve")
    }

    override fun onCreateMessageContentViewHolder(viewGroup: ViewGroup, i2: Int): ViewHolder {
        val context = viewGroup.context
        val view = androidx.room.ViewTextHelpers.inflate(viewGroup, R.layout.view_profile_improve_message, null, false)
        // Every child view the holder looks up later must be present in the inflated layout.
        val requiredIds = intArrayOf(R.id.btn, com.appsflyer.R.id.title)
        for (id in requiredIds) {
            if (ViewBindings.findChildViewById<View>(view, id) == null) {
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
        }
        // The cast requires the layout root to be a LinearLayout.
        return ViewHolder(context, view as LinearLayout)
    }

    override fun bindMessageContentViewHolder(
        viewHolder: ViewHolder,
        viewHolder2: ViewHolder,
        p2: ProfileImproveMessage,
        uiMessage: UiMessage,
        i2: Int,
        list: List<UiMessage>?,
        iViewProviderListener: IViewProviderListener<UiMessage>?
    ) {
        super.bindMessageContentViewHolder(viewHolder, viewHolder2, p2, uiMessage, i2, list, iViewProviderListener)
        // Title and button both fall back to the upload_your_photo string only when their field is
        // null. An empty string is shown as is.
        viewHolder.getView<TextView>(com.appsflyer.R.id.title).text = p2.msg ?: OfoApp.getAppContext().getString(R.string.upload_your_photo)
        val tvBtn = viewHolder.getView<TextView>(R.id.btn)
        tvBtn.text = p2.btn_text ?: OfoApp.getAppContext().getString(R.string.upload_your_photo)
        // A new listener is set on each bind and replaces the one from the holder's previous
        // message, so a tap acts on this p2.
        tvBtn.setOnClickListener(SwitchClickListener(p2, 14))
        // params holds msg, btn_text and router, any of which may be null. toJson2 serializes them
        // into the event's json field.
        val params = mutableMapOf<String, String?>()
        params["msg"] = p2.msg
        params["btn_text"] = p2.btn_text
        params["router"] = p2.router
        // The impression is sent only when isDuplicateKey returns false for targetId concatenated
        // with messageId.
        if (!OfoConversationActivity.ConversationHelper.isDuplicateKey(uiMessage.targetId + uiMessage.messageId)) {
            val event = GAEvent("admin_im")
            event.setAction("impr_msg")
            event.putString("json", JsonUtils.toJson2(params))
            event.putString("msg_id", p2.msg_id)
            event.putString("label", p2.label)
            // is_from_background is always false on this path.
            event.putBoolean("is_from_background", false)
            event.track2()
        }
    }

    override fun onItemClick(
        viewHolder: ViewHolder?,
        p2: ProfileImproveMessage?,
        uiMessage: UiMessage?,
        i2: Int,
        list: List<UiMessage?>?,
        iViewProviderListener: IViewProviderListener<UiMessage>?
    ): Boolean {
        // Returning false leaves body taps unconsumed; the button handles its own clicks through
        // the listener set during binding.
        return false
    }
}
