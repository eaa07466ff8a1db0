/*
 * Adds a "lotto_reward" chat message holding the SuperLottoRewardInfo payload, but only on the
 * winner's own client. Other clients and null payloads ignore the message.
 */
package party.chat.handler

import app.party.PartySession
import app.party.chat.RtmMessageWrapper
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.party.entity.ChatMessage
import com.sylabex.party.redpacket.SuperLottoRewardInfo
import java.lang.reflect.Type

class LottoRewardHandler : PartyMessageHandler() {

    override fun getTypes() = listOf("lotto_reward")

    override fun getPayloadType(): Type = SuperLottoRewardInfo::class.java

    override fun handleMessage(session: PartySession, wrapper: RtmMessageWrapper) {
        val rawData = wrapper.rawData as SuperLottoRewardInfo? ?: return
        // The winner is found by matching user_id against the logged-in user.
        if (LoginModel.isCurrentUser(rawData.user_id)) {
            val chatMessage = ChatMessage("lotto_reward")
            chatMessage.what = rawData
            session.addMessage(chatMessage)
        }
    }
}
