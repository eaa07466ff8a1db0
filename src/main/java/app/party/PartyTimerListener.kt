/*
 * Reacts to the party timer float view. Closing asks for confirmation first, while the action
 * button acts at once. Both paths send a click event with the party id, host and admin flags and a
 * time, then launch a TimerAction on the chat model and pass its result to a TimerInfoConsumer
 * built with the same action code.
 */
package app.party

import android.text.TextUtils
import android.util.Log
import app.base.third.ConfirmDialogFragment
import app.util3.LogHelper
import com.sylabex.app.R
import com.sylabex.party.PartyChatActivity
import com.sylabex.third.floatingview.PartyTimerFloatView
import party.viewmodel.TimerAction
import party.viewmodel.TimerInfoConsumer
import analytics.GAEvent as TrackEvent
import unnamed.MiscUtils

class PartyTimerListener(private val activity: PartyChatActivity) : PartyTimerFloatView.TimerListener {

    /**
     * Created per close tap, so the reported time is the value shown when close was tapped, even
     * though the event is sent only after confirming.
     */
    private class TimerCloseCallback(private val activity: PartyChatActivity, private val time: Long) : ConfirmDialogFragment.DialogCallback {
        override fun onConfirm() {
            val request = MiscUtils.buildRequest("click", "timer", "close", "party")
            request.putString("party_id", (activity.partySession.room.id))
            request.putBoolean("is_host", activity.partySession.isHostSelf)
            request.putBoolean("is_admin", activity.partySession.isAdminSelf)
            request.putLong(time, "time")
            request.track2()
            val model = activity.chatModel
            // Close always sends action code 3, and the consumer gets the same code.
            model.launchWithResult(
                TimerAction(model, activity.evbeRo.id, 3, 0L, null),
                TimerInfoConsumer(3, model),
                null
            )
            // Skipped if the float view is already gone; otherwise its timer is cancelled and
            // cleared before the view leaves the chat layout.
            activity.timerFloatView?.run {
                actionState = 0
                timerState?.cancel()
                timerState = null
                activity.requireBinding().chatLayout.removeView(activity.timerFloatView)
            }
        }

        /**
         * Cancelling leaves the timer running and sends no event.
         */
        override fun onCancel() {}
    }

    override fun onCloseClick(time: Long) {
        ConfirmDialogFragment.showDefaultGravity(
            activity, "", activity.getString(R.string.are_you_sure_to_close_timer),
            activity.getString(R.string.cancel), activity.getString(R.string.confirm),
            false, TimerCloseCallback(activity, time)
        )
    }

    override fun onActionClick(curState: Int, remainFormatTime: Long) {
        // Joins the non-empty message parts and logs them under the tag
        val messages = arrayOf("onActionClick: curState: $curState")
        val builder = StringBuilder()
        for (part in messages) {
            if (!TextUtils.isEmpty(part)) {
                builder.append(part)
            }
        }
        val message = builder.toString()
        // Both checks always pass here, because the tag and the single message part are non-empty.
        if (!TextUtils.isEmpty("PartyTimerFloatView") && !TextUtils.isEmpty(message)) {
            LogHelper.println(Log.VERBOSE, "PartyTimerFloatView", message)
        }
        val request = TrackEvent("click")
        request.pageName = "timer"
        // Only state 2 is reported as continue; any other state, for example 1, is reported as
        // suspend.
        request.pageElement = if (curState == 2) "continue" else "suspend"
        request.campaign = "party"
        request.putString("party_id", (activity.partySession.room.id))
        request.putBoolean("is_host", activity.partySession.isHostSelf)
        request.putBoolean("is_admin", activity.partySession.isAdminSelf)
        request.putLong(remainFormatTime, "time")
        request.track2()
        val model = activity.chatModel
        // The current state goes through unchanged as the action code, unlike close, which always
        // sends 3.
        model.launchWithResult(
            TimerAction(model, activity.evbeRo.id, curState, 0L, null),
            TimerInfoConsumer(curState, model),
            null
        )
    }
}
