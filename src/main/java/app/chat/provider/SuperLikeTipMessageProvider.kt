/*
 * Shows a super-like notice as a fixed-width card. Its background drawable depends on whether the
 * current user sent the super-like. The sender check compares the logged-in user's gened_id with
 * the message's from_uid, in both bind and the conversation preview. For the preview, that check
 * picks between the "you sent" and "you received" strings. The base provider binds first, then
 * this class clears the bubble background, sets the card width and fills in the message text.
 */
package app.chat.provider

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.sylabex.app.R
import com.sylabex.ofo.business.chat.message.SuperLikeTipMessage
import com.sylabex.ofo.business.login.LoginModel
import app.ui.binding.IconDescBinding
import app.base.ext.ScreenUtils
import app.res.getStringRes
import io.rong.imkit.model.UiMessage
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder
import io.rong.imlib.model.MessageContent

class SuperLikeTipMessageProvider : PartyPortraitMessageProvider<SuperLikeTipMessage>() {
    override fun bindMessageContentViewHolder(
        holder: ViewHolder,
        parentHolder: ViewHolder,
        content: SuperLikeTipMessage,
        message: UiMessage,
        position: Int,
        payloads: List<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?,
    ) {
        super.bindMessageContentViewHolder(holder, parentHolder, content, message, position, payloads, listener)
        parentHolder.setBackgroundRes(R.id.rc_content, io.rong.imkit.R.color.picture_color_transparent)
        val binding = IconDescBinding.bind(holder.itemView)

        binding.root.apply {
            val layoutParams = layoutParams as FrameLayout.LayoutParams
            // The card is set to 191dp wide, for example 382px at density 2.0. As in the other
            // cards, the cast relies on a FrameLayout parent at bind time.
            layoutParams.width = ScreenUtils.dpToPx(parentHolder.context, 191f)
            setLayoutParams(layoutParams)
        }

        // TextUtils.equals treats two nulls as equal and a single null as not equal, so a null
        // from_uid only counts as self when the user's gened_id is also null.
        val self = TextUtils.equals(LoginModel.currentUser.gened_id, content.from_uid)
        // One of two corner-variant white backgrounds is picked for self versus other. It is set
        // on every bind, so recycled rows never keep the wrong variant.
        binding.root.background = ContextCompat.getDrawable(holder.context, if (self) R.drawable.bg_ffffff_r_8_0_8_8 else R.drawable.bg_ffffff_r_0_8_8_8)
        binding.desc.text = content.msg
    }

    override fun getSummarySpannable(
        context: Context?,
        content: SuperLikeTipMessage?,
    ): Spannable {
        // The preview text comes from string resources and is built fresh each call from the
        // current login state, so it follows the user who is logged in now.
        return SpannableString(
            if (TextUtils.equals(LoginModel.currentUser.gened_id, content?.from_uid ?: "")) {
                getStringRes(R.string.you_send_a_superlike)
            } else {
                getStringRes(R.string.you_receive_a_superlike)
            },
        )
    }

    override fun isMessageViewType(messageContent: MessageContent?): Boolean {
        if (messageContent is SuperLikeTipMessage) {
            return !messageContent.isDestruct
        }
        return false
    }

    override fun onCreateMessageContentViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ViewHolder {
        // The binding is only used to get its root here, and bind rebinds the same root to reach
        // the desc view.
        return ViewHolder(parent.context, IconDescBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.view_super_like_message, null, false)).root)
    }

    override fun onItemClick(
        holder: ViewHolder?,
        content: SuperLikeTipMessage?,
        message: UiMessage?,
        position: Int,
        payloads: List<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?,
    ): Boolean {
        return false
    }
}
