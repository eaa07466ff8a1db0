/*
 * Binds the shared header of a user chat row: the avatar and the nickname, both resolved from the
 * message itself. Subclasses call this bindView first and then fill their own views. When no user
 * info resolves, the header is left unbound. Otherwise the avatar and the name share one click
 * listener.
 */
package app.party.chat2

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.click.PartyClickListener
import app.party.chat.MessageItem
import app.party.view.GradientTextUtil
import app.ui2.loadImage
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.app.R
import com.sylabex.ofo.business.views.ShineTextView
import com.sylabex.party.FrameAvatarView
import com.sylabex.party.entity.ChatMessage

abstract class BaseUserMessageProvider : MessageItem {
    override fun bindView(holder: BaseViewHolder, item: ChatMessage) {
        val userInfo = resolveUserInfo(item, null)
        if (userInfo != null) {
            // One listener instance is shared by the avatar and the name, so both views react to a
            // tap in the same way.
            val clickListener = PartyClickListener(13, holder, userInfo)
            val avatarView = holder.getViewOrNull<View>(R.id.avatar)
            avatarView?.let {
                // A FrameAvatarView gets the full user binding, a plain ImageView only loads the
                // avatar URL, and any other view gets only the click listener.
                if (it is FrameAvatarView) {
                    it.bindUser(userInfo, true)
                } else if (it is ImageView) {
                    it.loadImage(userInfo.avatar)
                }
                it.setOnClickListener(clickListener)
            }
            val colorfulNickname = userInfo.colorful_nickname
            val nameView = holder.getViewOrNull<TextView>(R.id.name)
            nameView?.let {
                // A null nickname becomes empty text so the gradient helper always gets a string.
                val nickname = userInfo.getNicknameVirtualShow() ?: ""
                val wearingSuit = userInfo.wearing_suit
                // Only a ShineTextView also receives colorful_nickname; a plain TextView shows
                // just the gradient text from the suit's nickname_discoloration.
                if (it is ShineTextView) {
                    it.setShineText(GradientTextUtil.applyGradientText(
                        nickname, wearingSuit?.nickname_discoloration), colorfulNickname)
                } else {
                    it.text = GradientTextUtil.applyGradientText(
                        nickname,
                        wearingSuit?.nickname_discoloration
                    )
                }
                it.setOnClickListener(clickListener)
            }
        }
    }
}
