/*
 * Shows love-letter messages as an envelope image and opens LoverEnvelopeDialog when tapped. The
 * image depends on whether the letter has already been opened, as recorded in hasBroke. The
 * sender, receiver and gift travel as JSON strings; clicking parses them with Gson into a
 * SendGiftResult, together with recordId and hasBroke, and hands it to the dialog with the source
 * "IM". Binding runs the parent provider's portrait logic first, then makes the standard bubble
 * transparent so only the envelope artwork shows.
 */
package app.chat.provider

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.party.envelope.LoverEnvelopeDialog
import androidx.viewbinding.ViewBindings
import com.sylabex.app.R
import com.sylabex.ofo.business.chat.message.LoveLetterMessage
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.entity.Gift
import com.sylabex.party.entity.SendGiftResult
import io.rong.imkit.model.UiMessage
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder
import io.rong.imlib.model.MessageContent
import app.util3.JsonUtils

class LoveLetterMessageProvider : PartyPortraitMessageProvider<LoveLetterMessage>() {

    override fun onCreateMessageContentViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val context = parent.context
        val view = androidx.room.ViewTextHelpers.inflate(parent, R.layout.view_love_letter_message, null, false)
        // The iv_bg check at inflation time guarantees that the getView call in
        // bindMessageContentViewHolder finds the image.
        if ((ViewBindings.findChildViewById(view, R.id.iv_bg) as ImageView?) == null) {
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.iv_bg)
            )
        }
        // The root of the layout must be a ConstraintLayout; any other root type fails with a
        // ClassCastException.
        val layout = view as ConstraintLayout
        return ViewHolder(context, layout)
    }

    override fun isMessageViewType(uiMessage: MessageContent?): Boolean {
        return uiMessage is LoveLetterMessage && !uiMessage.isDestruct
    }

    override fun getSummarySpannable(context: Context?, messageContent: LoveLetterMessage?): Spannable {
        return SpannableString("Love Letter");
    }

    override fun onItemClick(
        viewHolder: ViewHolder?,
        messageContent: LoveLetterMessage?,
        uiMessage: UiMessage?,
        position: Int,
        list: List<UiMessage>?,
        iViewProviderListener: IViewProviderListener<UiMessage>?
    ): Boolean {
        val info = SendGiftResult().apply {
            user_info = JsonUtils.GSON.fromJson(messageContent?.receiverInfo, UserInfo::class.java)
            fromUser = JsonUtils.GSON.fromJson(messageContent?.senderInfo, UserInfo::class.java)
            gift = JsonUtils.GSON.fromJson(messageContent?.giftInfo, Gift::class.java)
            record_id = messageContent?.recordId
            // hasBroke is nullable, so comparing it to true turns null into false.
            has_broke = messageContent?.hasBroke == true
        }
        // No dialog is shown when the holder or its context is null, but the click still counts as
        // handled.
        viewHolder?.context?.let { LoverEnvelopeDialog.show(it, info,"IM") }
        return true
    }

    override fun bindMessageContentViewHolder(
        holder: ViewHolder,
        parentHolder: ViewHolder,
        t: LoveLetterMessage,
        uiMessage: UiMessage,
        position: Int,
        messages: List<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ) {
        super.bindMessageContentViewHolder(
            holder,
            parentHolder,
            t,
            uiMessage,
            position,
            messages,
            listener
        )
        parentHolder.setBackgroundRes(
            R.id.rc_content, io.rong.imkit.R.color.picture_color_transparent
        );
        val ivBg = holder.getView<ImageView>(R.id.iv_bg)
        // The background is set on every bind because holders are recycled. hasBroke true picks
        // lover_letter_bg; false or null picks lover_letter_first_bg.
        ivBg.background = holder.context.getDrawable(if(t.hasBroke == true)R.mipmap.lover_letter_bg else R.mipmap.lover_letter_first_bg)
    }

}
