/*
 * Turns a time picked in the timer dialog into a party timer. Only the minute and second of the
 * date count toward the duration, which is sent to the room as an action_timer message. A click
 * event then records the room, whether the user is host or admin, and the duration.
 */
package party.dialog

import app.party.PartyChatManager
import com.sylabex.party.entity.ActionTimerInfo
import com.sylabex.third.floatingview.PartyTimerFloatView
import java.util.Calendar
import java.util.Date
import unnamed.MiscUtils

class PartyTimerCallback(
    val party: PartyMenuFragment
) : TimerSelectDialog.TimeSelectListener {

    override fun onDateSelected(date: Date) {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = date!!.time

        val minute = calendar.get(Calendar.MINUTE)
        val second = calendar.get(Calendar.SECOND)
        // For example, 05:30 gives (5*60+30)*1000 = 330000 ms; the hour and the day are ignored.
        val duration = (minute * 60 + second) * 1000L
        // When roomHelper is null nothing is sent, but the click is still tracked.
        PartyChatManager.getInstance().roomHelper?.send(
            ActionTimerInfo(duration, 0),
            "action_timer"
        )

        MiscUtils.buildRequest("click", "timer", "start", "party").apply {
            putString("party_id", party.roomState.room.id)
            putBoolean("is_host", party.roomState.isHostSelf())
            putBoolean("is_admin", party.roomState.isAdminSelf)
            putLong(PartyTimerFloatView.DurationUtil.roundToSeconds(duration), "time")
        }.track2()
    }

}
