/*
 * Base class for the app's custom message providers. For received messages, it adds a party ring
 * overlay, a room entry label and an animated icon next to the left portrait. On each bind it
 * hides the title and looks up the other user's UserInfo: from VirtualUserInfoStore in group
 * conversations, and from UserInfoCache otherwise. The decorations show only when that user has a
 * non-empty new_party; taps on them then reuse the portrait's own click listener. Sent messages
 * always have the decorations hidden and the animation stopped. Subclasses call super first so
 * this runs before their own content binding.
 */
package app.chat.provider

import android.graphics.drawable.AnimationDrawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import app.chat.ui.VirtualUserInfoStore
import ui.click.SwitchClickListener
import app.util3.getClickListener
import com.sylabex.app.R
import com.sylabex.ofo.business.login.entity.UserInfo
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider
import io.rong.imkit.model.UiMessage
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.imlib.model.MessageContent
import app.chat.birthday.PartyInfoUpdateChecker.UserInfoCache

abstract class PartyPortraitMessageProvider<T : MessageContent> : BaseMessageItemProvider<T>() {
    override fun bindMessageContentViewHolder(
        holder: ViewHolder,
        parentHolder: ViewHolder,
        t: T,
        uiMessage: UiMessage,
        position: Int,
        messages: List<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ) {
        parentHolder.setVisible(R.id.rc_title, false)
        val portraitBg = parentHolder.getView<View>(R.id.portrait_bg)
        val roomTv = parentHolder.getView<View>(R.id.room_tv)
        // The anim view must hold an AnimationDrawable, because the cast fails otherwise. It is
        // started or stopped on every bind because holders are recycled across messages.
        val animVipIcon = parentHolder.getView<ImageView>(R.id.anim).drawable as AnimationDrawable
        if (Message.MessageDirection.RECEIVE == uiMessage.messageDirection) {
            var userInfo: UserInfo? = null
            // In group conversations the lookup goes to VirtualUserInfoStore; every other
            // conversation type uses UserInfoCache. Both look up by the message's targetId.
            if(uiMessage.conversationType == Conversation.ConversationType.GROUP){
                userInfo = VirtualUserInfoStore.getVirtualUserInfo(uiMessage.message.targetId)
            } else {
                userInfo = UserInfoCache.getUserInfo(uiMessage.message.targetId)
            }
            // 对方有派对信息时才显示头像光圈和房间入口
            if (userInfo == null || TextUtils.isEmpty(userInfo.new_party)) {
                portraitBg?.visibility = View.GONE
                roomTv?.visibility = View.GONE
                animVipIcon.stop()
                // Returning early skips the listener wiring below, so hidden decorations never get
                // click handlers set.
                return
            } else {
                portraitBg?.visibility = View.VISIBLE
                roomTv?.visibility = View.VISIBLE
                animVipIcon.start()
            }


            // 沿用左侧头像的点击事件
            val portrait = parentHolder.itemView.findViewById<View>(R.id.rc_left_portrait)
            if (portrait != null) {
                // The portrait's existing listener is wrapped for each decoration, so tapping the
                // ring or the room label triggers the same handler as tapping the portrait.
                portrait.getClickListener()?.apply {
                    portraitBg?.setOnClickListener(SwitchClickListener(this, 13))
                    roomTv?.setOnClickListener(com.applovin.impl.mediation.debugger.ui.testmode.ScreenClickListener(this, 10))
                } ?: apply {
                    portraitBg?.setOnClickListener(null)
                    roomTv?.setOnClickListener(null)
                }
            }
        } else {
            portraitBg?.visibility = View.GONE
            roomTv?.visibility = View.GONE
            animVipIcon.stop()
        }
    }

    /**
     * Marked final so that no subclass can turn the sender-name prefix on in conversation
     * summaries.
     */
    final override fun showSummaryWithName(): Boolean {
        return false;
    }
}
