/*
 * Handles treasure box messages by parsing params["data"] directly, since no payload type is
 * declared. Opening and closing both announce the change as a system message naming the user, then
 * post the box info. A score update posts only the parsed PartyBoxInfo. Each branch ends with a
 * PartyBoxInfoHolder on the event bus, and a message without data does nothing.
 */
package party.chat.handler

import app.party.PartyBoxInfoHolder
import app.party.PartySession
import app.party.chat.RtmMessageWrapper
import app.party.chat.SystemMessageSender
import app.util3.JsonUtils
import com.sylabex.app.R
import com.sylabex.party.entity.PartyBoxInfo
import com.sylabex.party.message.handler.TreasureBoxSwitchData
import java.lang.reflect.Type

class TreasureBoxHandler : PartyMessageHandler() {

    override fun getTypes() = listOf("open_party_box", "close_party_box", "update_party_box_score")

    override fun getPayloadType(): Type? = null

    override fun handleMessage(session: PartySession, wrapper: RtmMessageWrapper) {
        val data = wrapper.params["data"] ?: return
        when (wrapper.type) {
            "open_party_box" -> {
                // Open and close share the TreasureBoxSwitchData shape; they differ only in the
                // string resource and the system message type.
                val switchData =
                    JsonUtils.GSON.fromJson(data.toString(), TreasureBoxSwitchData::class.java)
                val message = SystemMessageSender.getStringRes(
                    R.string.party_opened_the_treasure_box, switchData.user_info?.nickname
                )
                SystemMessageSender.sendSystemMessage(message, "open_party_box", switchData.user_info, null)
                org.greenrobot.eventbus.EventBus.getDefault().post(PartyBoxInfoHolder(switchData.party_box_info))
            }
            "close_party_box" -> {
                val switchData =
                    JsonUtils.GSON.fromJson(data.toString(), TreasureBoxSwitchData::class.java)
                val message = SystemMessageSender.getStringRes(
                    R.string.party_closed_the_treasure_box, switchData.user_info?.nickname
                )
                SystemMessageSender.sendSystemMessage(message, "close_party_box", switchData.user_info, null)
                org.greenrobot.eventbus.EventBus.getDefault().post(PartyBoxInfoHolder(switchData.party_box_info))
            }
            "update_party_box_score" -> {
                // Here data is the box info itself, not a switch wrapper with user_info.
                val score = JsonUtils.GSON.fromJson(
                    data.toString(),
                    PartyBoxInfo::class.java
                )
                org.greenrobot.eventbus.EventBus.getDefault().post(PartyBoxInfoHolder(score))
            }
        }
    }

}
