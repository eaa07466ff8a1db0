/*
 * Posts system chat lines when a member is muted. The muted user is parsed from the mute_info JSON
 * in clientParams. When the local user is a manager, a second tip also names the member who sent
 * the message.
 */
package party.chat.handler

import app.party.PartySession
import app.party.chat.RtmMessageWrapper
import app.party.chat.SystemMessageSender
import com.sylabex.app.R
import com.sylabex.ofo.business.login.entity.UserInfo
import app.util3.JsonUtils
import java.lang.reflect.Type

internal class MuteOtherHandler : PartyMessageHandler() {
    override fun getTypes(): List<String> {
        return listOf("mute_other")
    }

    override fun getPayloadType(): Type? {
        return null
    }

    override fun handleMessage(session: PartySession, wrapper: RtmMessageWrapper) {
        val muteInfo = if (wrapper.clientParams.containsKey("mute_info")) {
            JsonUtils.GSON.fromJson(wrapper.clientParams["mute_info"], UserInfo::class.java)
        } else {
            null
        }
        // A nickname X gives X's. With no mute_info or no nickname, the string argument is empty
        // and muteInfo may be null.
        val muteName = muteInfo?.nickname?.let { it + "\'s" } ?: ""
        SystemMessageSender.sendSystemMessage(
            SystemMessageSender.getStringRes(R.string.party_mute_other, muteName), "mute_other", muteInfo,
            null
        )
        // Only managers get the operator tip; it names wrapper.member's userInfo and is skipped
        // when that is null.
        if(session.isManager) {
            wrapper.member.userInfo?.let {
                SystemMessageSender.sendSystemMessage(
                    SystemMessageSender.getStringRes(R.string.party_operator_tip, it.nickname),
                    "party_operator_tip", it,
                null
                )
            }
        }
    }
}
