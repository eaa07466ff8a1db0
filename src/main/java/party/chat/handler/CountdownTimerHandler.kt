/*
 * Turns a "countdown" message into a timer refresh for the room UI and, for two status values, a
 * chat line in the session. Every non-null payload first goes to the room helper under
 * "refresh_timer". Status 1 then adds a message that shows the remaining time as mm:ss, and status
 * 4 adds a fixed time's-up message. Other statuses add nothing to the chat.
 */
package party.chat.handler

import app.party.PartyChatManager
import app.party.PartySession
import app.party.chat.RtmMessageWrapper
import app.util3.JsonUtils
import com.sylabex.app.R
import com.sylabex.party.entity.ChatMessage
import com.sylabex.party.entity.KeepTimeMsgInfo
import com.sylabex.party.entity.TimerActionInfo
import com.sylabex.third.floatingview.PartyTimerFloatView
import app.util.StringFormatter
import java.lang.reflect.Type

class CountdownTimerHandler : PartyMessageHandler() {

    override fun getTypes() = listOf("countdown")

    override fun getPayloadType(): Type = TimerActionInfo::class.java

    override fun handleMessage(session: PartySession, wrapper: RtmMessageWrapper) {
        val rawData = wrapper.rawData as TimerActionInfo? ?: return
        PartyChatManager.getInstance().roomHelper
            ?.notifyChange(rawData.countdown, "refresh_timer")

        when (rawData.countdown.status) {
            1 -> {
                // The remainder is converted to whole seconds and split into minutes and seconds.
                // For example, 125 seconds gives 125 / 60 = 2 and 125 % 60 = 5, so "02:05".
                // Minutes never roll into hours, so 3700 seconds gives "61:40".
                val totalSec = PartyTimerFloatView.DurationUtil.toSeconds(rawData.countdown.remainder)
                val timerStr = String.format("%02d:%02d", totalSec / 60, totalSec % 60)
                val message = StringFormatter.getString(R.string.party_i_set_a_timer, timerStr)
                val chatMessage = ChatMessage("countdown").apply {
                    what = KeepTimeMsgInfo(message, R.mipmap.ic_party_timer_entry, rawData.user_info)
                    // The sender's user info is stored as a JSON string under "info"; params must
                    // already be non-null, or the !! throws.
                    params!!["info"] = JsonUtils.toJson(rawData.user_info)
                }
                session.addMessage(chatMessage)
            }
            4 -> {
                val chatMessage = ChatMessage("countdown").apply {
                    what = KeepTimeMsgInfo(
                        "The timer goes off. Time's up",
                        R.mipmap.ic_party_timer_entry, rawData.user_info
                    )
                    params!!["info"] = JsonUtils.toJson(rawData.user_info)
                }
                session.addMessage(chatMessage)
            }
        }
    }

}
