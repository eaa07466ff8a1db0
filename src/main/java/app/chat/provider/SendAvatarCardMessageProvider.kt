/*
 * Shows an avatar-card chat message as a card whose bubble background depends on message
 * direction, and opens the avatar photo upload screen when tapped. isMessageViewType accepts every
 * SendAvatarCardMessage, destruct or not. onCreateMessageContentViewHolder inflates the card
 * layout and checks that its seven required child views exist before building the holder. Binding
 * only sets the bubble background; the card's text and image come from the layout. A tap starts
 * the upload activity from the current activity, if there is one, and records a click event.
 */
package app.chat.provider

import android.content.Context
import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.appsflyer.R as AppsFlyerR
import com.sylabex.app.R
import com.sylabex.ActivityHolder as BaseActivityHolder
import com.sylabex.ofo.business.chat.message.SendAvatarCardMessage
import com.sylabex.party.avatar.AvatarUploadPhotoActivity
import androidx.viewbinding.ViewBindings
import analytics.GAEvent
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider
import io.rong.imkit.model.UiMessage
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder
import io.rong.imlib.model.Message
import io.rong.imlib.model.MessageContent

class SendAvatarCardMessageProvider : BaseMessageItemProvider<SendAvatarCardMessage>() {
    override fun bindMessageContentViewHolder(
        holder: ViewHolder,
        parentHolder: ViewHolder,
        content: SendAvatarCardMessage,
        message: UiMessage,
        position: Int,
        payloads: List<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?,
    ) {
        // Outgoing messages (SEND) get the "me" rounded background and all other directions get
        // the "ta" one, so a received card never keeps a sent card's style after recycling.
        parentHolder.setBackgroundRes(R.id.rc_content, if (message.message.messageDirection == Message.MessageDirection.SEND) R.drawable.im_message_bg_3_round_me else R.drawable.im_message_bg_3_round_ta)
    }

    override fun getSummarySpannable(
        context: Context?,
        content: SendAvatarCardMessage?,
    ): Spannable {
        // The preview is a fixed string, whatever the content holds, including null content.
        return SpannableString("Send Avatar Card")
    }

    override fun isMessageViewType(messageContent: MessageContent?): Boolean {
        // There is no destruct check here, unlike the other providers, so destruct-type avatar
        // card messages also match.
        return messageContent is SendAvatarCardMessage
    }

    override fun onCreateMessageContentViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ViewHolder {
        val context = parent.context
        val view = androidx.room.ViewTextHelpers.inflate(parent, R.layout.view_share_avatar_card_im, null, false)
        // Every required child view has to be present, otherwise the first missing one is reported
        var missingId = R.id.card_cl
        if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.card_cl) != null) {
            missingId = R.id.cl_content
            if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.cl_content) != null) {
                missingId = AppsFlyerR.id.content
                if (ViewBindings.findChildViewById<TextView>(view, AppsFlyerR.id.content) != null) {
                    missingId = io.rong.imlib.R.id.divider
                    if (ViewBindings.findChildViewById<View>(view, io.rong.imlib.R.id.divider) != null) {
                        missingId = R.id.iv_gift
                        if (ViewBindings.findChildViewById<ImageView>(view, R.id.iv_gift) != null) {
                            missingId = AppsFlyerR.id.title
                            if (ViewBindings.findChildViewById<TextView>(view, AppsFlyerR.id.title) != null) {
                                missingId = R.id.try_btn
                                if (ViewBindings.findChildViewById<TextView>(view, R.id.try_btn) != null) {
                                    // The cast assumes the layout root is a ConstraintLayout; any
                                    // other root type throws ClassCastException here.
                                    return ViewHolder(context, view as ConstraintLayout)
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the seven lookups returned null, with missingId holding that
        // view's id.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onItemClick(
        holder: ViewHolder?,
        content: SendAvatarCardMessage?,
        message: UiMessage?,
        position: Int,
        payloads: List<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?,
    ): Boolean {
        // With no current activity the launch is skipped silently, but the click event below is
        // still tracked.
        BaseActivityHolder.getCurrentBaseActivity()?.let {
            it.startActivity(Intent(it, AvatarUploadPhotoActivity::class.java))
        }
        val event = GAEvent("click")
        event.setPageName("im")
        event.setPageElement("photo_card")
        event.track2()
        // Returning true marks the click as consumed in every case, even when no activity was
        // started.
        return true
    }
}
