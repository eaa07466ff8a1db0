/*
 * Supplies avatars to the IM kit's Glide-based image engine, both for the conversation list and
 * for the message screen. In both places, the kit's placeholder URLs are replaced by a transparent
 * color. On the message screen, the choice depends on message direction, conversation type, the
 * love prefix of the group id and the content type, falling back to the URL the kit passed.
 */
package app.chat

import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import com.bumptech.glide.Glide
import app.ui2.loadImage
import app.util3.JsonUtils
import com.sylabex.ofo.business.chat.message.PartyInviteMessage
import com.sylabex.ofo.business.chat.message.VoiceCallMessage
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import io.rong.imkit.GlideKitImageEngine
import io.rong.imkit.R
import io.rong.imkit.userinfo.RongUserInfoManager
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message

class ConversationImageEngine : GlideKitImageEngine() {
    override fun loadConversationListPortrait(
        context: Context,
        url: String, imageView: ImageView,
        conversation: Conversation?
    ) {
        //处理会话列表头像

        if (url.contains("rc_default_portrait") || url.contains("rc_default_group_portrait")) {
            // Any URL containing either default portrait name shows a transparent color instead of
            // the kit's default image.
            imageView.setImageResource(R.color.picture_color_transparent)
        } else {
            imageView.loadImage(url)
        }
    }

    override fun loadConversationPortrait(
        context: Context,
        url: String,
        imageView: ImageView, message: Message?
    ) {
        //处理会话界面头像

        if (url.contains("rc_default_portrait") || url.contains("rc_default_group_portrait")) {
            imageView.setImageResource(R.color.picture_color_transparent)
        } else {
            // Portraits that are not placeholders require a message; a null message throws here.
            message!!
            // Messages the user sent in groups without the love prefix show the current user's
            // virtual avatar instead of the URL.
            if (Message.MessageDirection.SEND == message.messageDirection && Conversation.ConversationType.GROUP == message.conversationType && !message.targetId.startsWith(
                    "love"
                )
            ) {
                if (message.conversationType == Conversation.ConversationType.GROUP) {
                    imageView.loadImage(LoginModel.currentUser.virtual_user_info.avatar)
                } else {
                    imageView.loadImage(LoginModel.currentUser.avatar)
                }
                return
            } else if (Conversation.ConversationType.GROUP == message.conversationType && message.targetId.startsWith(
                    "love"
                )
            ) {
                // In love groups the URL is a server image path, appended to the base URL from
                // system property ofo.base_url plus api/sns/v1/app/simage/.
                Glide.with(imageView).load(
                    System.getProperty("ofo.base_url", "https://prod.chatapp.example/") + "api/sns/v1/app/simage/" + url
                ).into(imageView)
                return
            } else if (Conversation.ConversationType.GROUP == message.conversationType) {
                //获取group头像展示
                val groupInfo =
                    RongUserInfoManager.getInstance().getGroupInfo(message.targetId)
                // Other groups use the kit's group portrait; when getGroupInfo returns null, the
                // content checks below run instead.
                if (groupInfo != null) {
                    Glide.with(imageView).load(
                        System.getProperty("ofo.base_url", "https://prod.chatapp.example/") + "api/sns/v1/app/simage/" + groupInfo.portraitUri
                    ).into(imageView)
                    return
                }
            }
            // Voice call messages carry the sender's user JSON; its avatar is used when present
            // and non-empty, otherwise the URL.
            if (message.content is VoiceCallMessage) {
                val content = message.content as VoiceCallMessage
                val userInfoStr =
                    content.senderUserInfoStr
                val userInfoBean =
                    JsonUtils.GSON.fromJson(userInfoStr, UserInfo::class.java)
                if (userInfoBean != null && !TextUtils.isEmpty(userInfoBean.avatar)) {
                    imageView.loadImage(userInfoBean.avatar)
                } else {
                    imageView.loadImage(url)
                }

            } else if (message.content is PartyInviteMessage) {
                val content = message.content as PartyInviteMessage
                val userInfoStr = content.sendUserInfo
                val userInfoBean =
                    JsonUtils.GSON.fromJson(userInfoStr, UserInfo::class.java)
                // Party invites use the sender's avatar in private chats and its virtual user
                // avatar in groups; a null parse result or an empty avatar falls back to the URL.
                if (message.conversationType == Conversation.ConversationType.PRIVATE && !TextUtils.isEmpty(
                        userInfoBean?.avatar
                    )
                ) {
                    imageView.loadImage(userInfoBean.avatar)
                } else if (message.conversationType == Conversation.ConversationType.GROUP && !TextUtils.isEmpty(
                        userInfoBean?.virtual_user_info?.avatar
                    )
                ) {
                    imageView.loadImage(userInfoBean.virtual_user_info.avatar)
                } else {
                    imageView.loadImage(url)
                }
            } else {
                imageView.loadImage(url)
            }
        }
    }
}
