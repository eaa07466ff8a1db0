/*
 * Builds the one-line preview text shown for a conversation from its latest message body. Text
 * messages are flattened to one line, cut to 100 characters and passed through emoji handling.
 * Image and voice types read string resources through the app context. Custom types use their own
 * text fields, with fixed English fallbacks. Any type not matched falls back to the rich-text
 * placeholder string.
 */
package app.chat.birthday

import android.text.TextUtils
import com.sylabex.OfoApp
import com.sylabex.ofo.business.chat.message.FriendGreeting
import com.sylabex.ofo.business.chat.message.IMGiftMessage
import com.sylabex.ofo.business.chat.message.LikeAvatarMessage
import com.sylabex.ofo.business.chat.message.PartyInviteMessage
import com.sylabex.ofo.business.chat.message.ProfileImproveMessage
import com.sylabex.ofo.business.chat.message.UploadPhoto
import io.rong.imkit.R
import io.rong.imkit.conversation.extension.component.emoticon.AndroidEmoji
import io.rong.imlib.model.MessageContent
import io.rong.message.HQVoiceMessage
import io.rong.message.ImageMessage
import io.rong.message.TextMessage
import io.rong.message.VoiceMessage

/**
 * 会话摘要生成
 */
fun summarize(message: MessageContent): String {
    return when (message) {
        is TextMessage -> {
            // Null and empty content are both treated as empty, so a text message with no words
            // shows the rich-text placeholder.
            if (!TextUtils.isEmpty(message.getContent())) {
                // Newlines become spaces before the cut, so a 150-character message spread over
                // several lines yields its first 100 characters on a single line.
                var result = message.getContent()!!.replace("\n", " ")
                if (result.length > 100) {
                    result = result.substring(0, 100)
                }
                AndroidEmoji.ensure(result).toString()
            } else {
                OfoApp.getAppContext().getString(R.string.rc_message_content_rich_text)
            }
        }
        is ImageMessage -> {
            OfoApp.getAppContext().getString(com.sylabex.app.R.string.rc_conversation_summary_content_image)
        }
        is VoiceMessage -> {
            OfoApp.getAppContext().getString(com.sylabex.app.R.string.rc_message_content_voice)
        }
        is HQVoiceMessage -> {
            OfoApp.getAppContext().getString(com.sylabex.app.R.string.rc_conversation_summary_content_voice)
        }

        // 自定义 Greeting 消息
        is FriendGreeting -> {
            // Only a null info triggers the fixed greeting; an empty string is shown as it is.
            message.info ?: "Hello my new friend ~"
        }

        // 自定义派对邀请消息
        is PartyInviteMessage -> {
            "Room Invitation"
        }

        is UploadPhoto -> {
            message.msg ?: "Your front photo seems to be not really you. This will make it difficult to gain others' trust and right swipes."
        }

        is LikeAvatarMessage -> {
            "${message.nickname ?: ""} ${message.msg ?: ""}"
        }

        is ProfileImproveMessage -> {
            // As with the other custom types, only a null msg falls back; an empty msg gives an
            // empty preview.
            message.msg ?: OfoApp.getAppContext().getString(R.string.rc_message_content_rich_text)
        }

        is IMGiftMessage -> {
            "[GIFT]"
        }

        else -> OfoApp.getAppContext().getString(R.string.rc_message_content_rich_text)
    }
}
