/*
 * Renders group system notices as centered plain text, with no portrait and no bubble. Unlike the
 * sibling providers, binding does not call the parent implementation, so the party ring logic
 * never runs for these items. Instead, binding hides the portrait container directly. The shown
 * text depends on the message type: a "LoveLetterRefuse" notice is built from the parsed sender
 * and receiver JSON, and any other type shows its raw message text. Clicks are consumed without
 * any action.
 */
package app.chat.provider

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.sylabex.app.R
import com.sylabex.ofo.business.chat.message.OfoGroupSystemMessage
import com.sylabex.ofo.business.login.entity.UserInfo
import app.party.chat.SystemMessageSender
import app.util3.JsonUtils
import io.rong.imkit.model.UiMessage
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder
import io.rong.imlib.model.MessageContent

class OfoGroupSystemMessageProvider : PartyPortraitMessageProvider<OfoGroupSystemMessage>() {

    /**
     * The init block runs once per provider instance, so this layout configuration from the base
     * class applies to every system notice it renders.
     */
    init {
        mConfig.showPortrait = false
        mConfig.centerInHorizontal = true
        mConfig.showContentBubble = false
    }

    override fun onCreateMessageContentViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val context = parent.context
        val view = androidx.room.ViewTextHelpers.inflate(parent, R.layout.view_ofo_group_system_message, null, false)
        if ((ViewBindings.findChildViewById(view, R.id.tv_msg) as TextView?) == null) {
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.tv_msg)
            )
        }
        val layout = view as ConstraintLayout
        return ViewHolder(context, layout)
    }

    override fun isMessageViewType(uiMessage: MessageContent?): Boolean {
        return uiMessage is OfoGroupSystemMessage && !uiMessage.isDestruct
    }

    override fun getSummarySpannable(context: Context?, messageContent: OfoGroupSystemMessage?): Spannable {
        return SpannableString("Ofo System");
    }

    override fun onItemClick(
        viewHolder: ViewHolder?,
        messageContent: OfoGroupSystemMessage?,
        uiMessage: UiMessage?,
        position: Int,
        list: List<UiMessage>?,
        iViewProviderListener: IViewProviderListener<UiMessage>?
    ): Boolean {
        return true;
    }

    override fun bindMessageContentViewHolder(
        holder: ViewHolder,
        parentHolder: ViewHolder,
        t: OfoGroupSystemMessage,
        uiMessage: UiMessage,
        position: Int,
        messages: List<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ) {
        // Since super is not called here, the portrait area is hidden explicitly so a recycled
        // holder cannot keep a visible portrait.
        parentHolder.itemView.findViewById<View>(io.rong.imkit.R.id.rc_conversation_portrait_rl).visibility =
            View.GONE
        parentHolder.setBackgroundRes(
            R.id.rc_content, io.rong.imkit.R.color.picture_color_transparent
        )
        val tvMsg = holder.getView<TextView>(R.id.tv_msg)
        // The message type selects how the text is built; any type other than "LoveLetterRefuse"
        // falls through to the plain message.
        val msg = when (t.type) {
            "LoveLetterRefuse" -> {
                val receiverInfo =
                    JsonUtils.GSON.fromJson(t.receiverInfo, UserInfo::class.java)
                val senderInfo = JsonUtils.GSON.fromJson(t.senderInfo, UserInfo::class.java)
                // If this user is the receiver, they see party_love_reject with the sender's
                // nickname. Otherwise the sender sees party_love_be_rejected with the receiver's
                // nickname.
                if (t.isReceiver()) SystemMessageSender.getStringRes(
                    R.string.party_love_reject, senderInfo.nickname
                ) else SystemMessageSender.getStringRes(
                    R.string.party_love_be_rejected, receiverInfo.nickname
                )
            }

            else -> t.message.orEmpty()
        }
        tvMsg.text = msg
    }

}
