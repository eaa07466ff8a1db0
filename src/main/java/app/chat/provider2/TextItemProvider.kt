/*
 * Extends the library's text message provider and holds the ViewBinder that the voice,
 * high-quality voice and image providers in this package also call after their own binding.
 * bindViews first hides the photo-profile link. For received messages it binds the sender's
 * avatar, shows the link when the message came from "find_my_one", and turns on room decorations
 * when the user has a new_party. For sent messages it binds the current user to the right-hand
 * frame instead. Rows are recycled, so every path either sets each decoration again or reaches the
 * reset at the end.
 */
package app.chat.provider2

import android.graphics.drawable.AnimationDrawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.sylabex.app.R
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.business.login.LoginModel as UserUtils
import com.sylabex.party.FrameAvatarView
import io.rong.imkit.conversation.messgelist.provider.TextMessageItemProvider
import io.rong.imkit.model.UiMessage
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.message.TextMessage
import app.chat.ui.VirtualUserInfoStore
import app.chat.birthday.PartyInfoUpdateChecker
import app.party.chat.SystemMessageSender
import app.util3.getClickListener

class TextItemProvider : TextMessageItemProvider() {
    public override fun bindMessageContentViewHolder(
        holder: ViewHolder,
        parentHolder: ViewHolder,
        message: TextMessage,
        uiMessage: UiMessage,
        i: Int,
        list: MutableList<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ) {
        super.bindMessageContentViewHolder(
            holder,
            parentHolder,
            message,
            uiMessage,
            i,
            list,
            listener
        )
        // This runs after super, so the hidden title overrides whatever visibility the library's
        // binding set.
        parentHolder.setVisible(R.id.rc_title, false)
        ViewBinder.bindViews(holder, parentHolder, uiMessage)
    }

    public override fun showSummaryWithName(): Boolean {
        return false
    }

    object ViewBinder {

        fun bindViews(holder: ViewHolder, parentHolder: ViewHolder, uiMessage: UiMessage) {
            val portraitBg =
                parentHolder.itemView.findViewById<View>(R.id.portrait_bg)
            val roomTv = parentHolder.itemView.findViewById<View>(R.id.room_tv)

            // The cast requires the anim ImageView's drawable to be an AnimationDrawable; a null
            // or other drawable throws here.
            val anim =
                parentHolder.itemView.findViewById<ImageView>(R.id.anim).drawable as AnimationDrawable

            val viewProfileTv =
                parentHolder.itemView.findViewById<TextView>(R.id.view_profile_tv)
            val viewProfileIv =
                parentHolder.itemView.findViewById<ImageView>(R.id.view_profile_iv)
            // The link is hidden on every bind so a recycled row does not keep it; only the
            // find_my_one branch shows it again.
            viewProfileTv.visibility = View.GONE
            viewProfileIv.visibility = View.GONE

            if (Message.MessageDirection.RECEIVE == uiMessage.messageDirection) {
                parentHolder.getView<View>(R.id.frame_portrait).visibility = View.VISIBLE
                // Bind Avatar
                val userInfo: UserInfo? = if (uiMessage.conversationType == Conversation.ConversationType.GROUP) {
                    VirtualUserInfoStore.getVirtualUserInfo(uiMessage.message.targetId)
                } else {
                    PartyInfoUpdateChecker.UserInfoCache.getUserInfo(uiMessage.targetId)
                }
                parentHolder.getView<FrameAvatarView>(R.id.frame_portrait).bindUser(userInfo, false)
                // The safe calls make a missing message or expansion produce a null source, which
                // never equals "find_my_one".
                val source =
                    uiMessage.message?.expansion?.get("msg_source")

                if (source == "find_my_one") {
                    viewProfileTv.visibility = View.VISIBLE
                    viewProfileIv.visibility = View.VISIBLE

                    // The text and click listener are set only when user info was found.
                    if (userInfo != null) {
                        viewProfileTv.text = if (userInfo.isGirl) SystemMessageSender.getStringRes(
                            R.string.view_her_photo_profile
                        ) else SystemMessageSender.getStringRes(
                            R.string.view_his_photo_profile
                        )
                        // One listener with action code 0 serves both the text and the icon, so
                        // either opens the profile screen.
                        ActionClickListener(userInfo, 0).let { clickListener ->
                            viewProfileTv.setOnClickListener(clickListener)
                            viewProfileIv.setOnClickListener(clickListener)
                        }
                    }
                }

                // A non-empty new_party marks a user with a room, shown by the portrait
                // background, the room label and the running animation.
                if (userInfo != null && !TextUtils.isEmpty(userInfo.new_party)) {
                    portraitBg?.visibility = View.VISIBLE
                    roomTv?.visibility = View.VISIBLE
                    anim.start()
                    //set avatar click
                    val leftPortrait = parentHolder.itemView.findViewById<View>(R.id.rc_left_portrait)
                    // If the row has no left portrait view, the existing listeners on the
                    // decorations are left as they are.
                    if (leftPortrait != null) {
                        val avatarClick = leftPortrait.getClickListener()
                        if (avatarClick != null) {
                            // Taps on the decorations are forwarded to the portrait's own
                            // listener, so they behave like a tap on the avatar.
                            portraitBg?.setOnClickListener { avatarClick.onClick(it) }
                            roomTv?.setOnClickListener { avatarClick.onClick(it) }
                        } else {
                            // Clearing the listeners stops a recycled row from forwarding taps to
                            // an earlier portrait listener.
                            portraitBg?.setOnClickListener(null)
                            roomTv?.setOnClickListener(null)
                        }
                    }
                    // The early return skips the reset below, so the decorations stay visible and
                    // the animation keeps running.
                    return
                }
            } else {
                parentHolder.getView<View>(R.id.frame_portrait).visibility = View.GONE
                val frameAvatar = parentHolder.getView<FrameAvatarView>(R.id.rc_right_frame)
                // The safe call skips binding if the row has no right frame.
                frameAvatar?.bindUser(UserUtils.currentUser, true)
            }

            // Reached for sent messages and for received messages without a room; it hides the
            // decorations and stops any animation a recycled row left running.
            portraitBg?.visibility = View.GONE
            roomTv?.visibility = View.GONE
            anim.stop()
        }
    }
}
