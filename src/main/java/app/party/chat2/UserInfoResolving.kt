package app.party.chat2

import app.party.chat.MessageItem
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.entity.ChatMessage

/**
 * The sender of message as the chat rows show it; see MessageItem.UserInfoResolver.
 */
fun resolveUserInfo(message: ChatMessage, userInfo: UserInfo?): UserInfo? =
    MessageItem.UserInfoResolver.resolveUserInfo(message, userInfo)
