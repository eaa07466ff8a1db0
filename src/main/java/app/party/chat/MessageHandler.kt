/*
 * Defines what the dispatcher needs from each handler: the type strings it claims, the call that
 * handles a wrapped message, and an optional payload type for parsing "data". Also holds a helper
 * that asks the session statistics to preload a sender's user info.
 */
package app.party.chat

import app.config3.ConfigCache
import app.party.PartySession
import app.util3.logMessage
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.entity.ChatMessage
import java.lang.reflect.Type

interface MessageHandler {
    /**
     * Each string returned here becomes a key in RtmMessageDispatcher.handlersByType.
     */
    fun getTypes(): List<String>
    fun handle(session: PartySession, msg: RtmMessageWrapper)
    /**
     * Null means toMap keeps "data" only as raw JSON and adds no typed _raw_data_ entry.
     */
    fun getPayloadType(): Type?

    companion object MessageHandlerHelper {
        @JvmStatic
        fun loadSenderInfo(wrapper: RtmMessageWrapper, session: PartySession) {
            val member = wrapper.member
            if (ConfigCache.getBoolean("enable_party_user_use_server", true)) {
                val source = LoginModel.loginSource
                if (!LoginModel.isCurrentUser(member.userId)
                    && !"ofo".equals(member.userId, true)
                ) {
                    val parse: ChatMessage = ChatMessage(wrapper)
                    val info = session.statistics
                    val currentUser: UserInfo? = info.userInfoCache[member.getUserId()]
                    if (currentUser == null || !currentUser.isLiteEquals(parse.from)) {
                        // Falls back to virtual_uid when user_id is null or empty. For example,
                        // user_id "" with virtual_uid "v9" preloads "v9", and both empty only
                        // logs.
                        val userId: String? =
                            if (parse.from?.user_id.isNullOrEmpty()) parse.from?.virtual_uid else parse.from?.user_id
                        if (!userId.isNullOrEmpty()) {
                            info.preloadUserInfo(userId)
                        } else {
                            logMessage(
                                "ApiMessageHandler",
                                "loadUserInfoFromServer userId is null,msg type is " + wrapper.type
                            )
                        }
                    }
                }
            }
        }
    }
}
