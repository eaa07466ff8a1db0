/*
 * Handles "stop_watch" messages: every payload refreshes the stopwatch view through roomHelper.
 * Statuses 1 and 4 also add a "stop_watch" chat message built from the acting user's info. Status
 * 1 uses the started-stopwatch string resource, and status 4 reports the final time. Any other
 * status only refreshes.
 */
package party.chat.handler

import app.iterators.ListBuilders
import app.party.PartyChatManager
import app.party.PartySession
import app.party.chat.RtmMessageWrapper
import app.util.StringFormatter
import app.util3.JsonUtils
import com.sylabex.app.R
import com.sylabex.party.entity.ChatMessage
import com.sylabex.party.entity.KeepTimeMsgInfo
import com.sylabex.party.entity.StopWatchActionInfo
import com.sylabex.third.floatingview.PartyStopwatchFloatView
import com.sylabex.third.floatingview.PartyTimerFloatView
import java.lang.reflect.Type

class StopWatchHandler : PartyMessageHandler() {
    override fun getTypes(): List<String> {
        return ListBuilders.listOf("stop_watch")
    }

    override fun getPayloadType(): Type? {
        return StopWatchActionInfo::class.java
    }

    override fun handleMessage(session: PartySession, msgWrapper: RtmMessageWrapper) {
        val actionInfo = msgWrapper.rawData as StopWatchActionInfo? ?: return
        val roomHelper = PartyChatManager.getInstance().roomHelper
        // Runs before the status check, so the refresh happens even for statuses that add no chat
        // message; it is skipped when roomHelper is null.
        roomHelper?.update(actionInfo.stopwatch_info, "refresh_stop_watch")
        when (actionInfo.stopwatch_info.status) {
            1 -> {
                val msg = ChatMessage("stop_watch")
                msg.what =
                    KeepTimeMsgInfo(
                        StringFormatter.getString(R.string.party_i_started_a_stopwatch, null),
                        R.mipmap.ic_party_stop_watch_entry,
                        actionInfo.user_info
                    )

                // The acting user is kept both inside KeepTimeMsgInfo and as JSON under "info" in
                // the message params.
                msg.params.put("info", JsonUtils.toJson2(actionInfo.user_info))
                session.addMessage(msg)
            }

            4 -> {
                // formatTime receives the result of PartyTimerFloatView.toMillis, not the raw
                // duration from the payload.
                val elapsed = PartyTimerFloatView.toMillis(actionInfo.stopwatch_info.duration)
                val msg = ChatMessage("stop_watch")
                msg.what =
                    KeepTimeMsgInfo(
                        "Stopwatch ends. The time is " + PartyStopwatchFloatView.formatTime(elapsed),
                        R.mipmap.ic_party_stop_watch_entry,
                        actionInfo.user_info
                    )

                msg.params.put("info", JsonUtils.toJson2(actionInfo.user_info))
                session.addMessage(msg)
            }
        }
    }
}
