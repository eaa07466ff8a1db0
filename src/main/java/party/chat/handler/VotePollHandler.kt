/*
 * Handles the three poll message types. Launch and end each add a chat message carrying the vote
 * and its creator as JSON, then post a VoteItem. Conclude sends a system message naming the user
 * and also posts a VoteItem. The VoteItem code is 0 for launch and 1 for both end and conclude, so
 * subscribers cannot tell end from conclude by that code alone.
 */
package party.chat.handler

import app.iterators.CollectionUtils
import app.party.VoteItem
import app.party.PartySession
import app.party.chat.RtmMessageWrapper
import app.party.chat.SystemMessageSender
import app.util3.JsonUtils
import com.sylabex.app.R
import com.sylabex.party.entity.ChatMessage
import com.sylabex.party.message.handler.VoteInfo
import java.lang.reflect.Type

class VotePollHandler : PartyMessageHandler() {
    override fun getTypes(): List<String> {
        return CollectionUtils.toList(
            "launch_poll",
            "end_poll",
            "conclude_poll"
        )
    }

    override fun getPayloadType(): Type? {
        return VoteInfo::class.java
    }

    override fun handleMessage(session: PartySession, msgWrapper: RtmMessageWrapper) {
        // A null payload does not stop handling; each branch still runs with null vote data and
        // null user info.
        val rawData = msgWrapper.rawData as VoteInfo?
        when (msgWrapper.type) {
            "launch_poll" -> {
                val independentStartPollMsg = ChatMessage("launch_poll")
                independentStartPollMsg.params.put("voteInfo", JsonUtils.toJson2(rawData))
                independentStartPollMsg.params
                    .put("info", JsonUtils.toJson2(if (rawData != null) rawData.user_info else null))
                session.addMessage(independentStartPollMsg)
                // The chat message is added before the event is posted, so the session already
                // holds it when subscribers react.
                org.greenrobot.eventbus.EventBus.getDefault().post(VoteItem(0, rawData))
            }

            "end_poll" -> {
                val independentEndPollMsg = ChatMessage("end_poll")
                independentEndPollMsg.params.put("voteInfo", JsonUtils.toJson2(rawData))
                independentEndPollMsg.params
                    .put("info", JsonUtils.toJson2(if (rawData != null) rawData.user_info else null))
                session.addMessage(independentEndPollMsg)
                org.greenrobot.eventbus.EventBus.getDefault().post(VoteItem(1, rawData))
            }

            "conclude_poll" -> {
                // The nickname, possibly null, is the only format argument given to
                // party_cancel_vote.
                val content =
                    SystemMessageSender.getStringRes(R.string.party_cancel_vote, *Array(1) {
                        rawData?.user_info?.nickname
                    })
                SystemMessageSender.sendSystemMessage(
                    content, "conclude_poll",
                    if (rawData == null) null else rawData.user_info, null
                )
                org.greenrobot.eventbus.EventBus.getDefault().post(VoteItem(1, rawData))
            }
        }
    }
}
