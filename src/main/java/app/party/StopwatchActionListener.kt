/*
 * Handles the party stopwatch float view's close and pause/resume clicks. Closing first shows a
 * confirmation dialog. Only on confirm does StopwatchCloseConfirmCallback log the close event,
 * send mic state 3 for the room, reset the float view's action state, cancel its stopwatch state
 * and remove it from chatLayout. Action clicks log an event and pass the current state straight to
 * updateMicState. Every event carries the party id, the host and admin flags and the elapsed time.
 */
package app.party

import android.text.TextUtils
import analytics.GAEvent
import app.base.third.ConfirmDialogFragment
import com.sylabex.app.R
import com.sylabex.party.PartyChatActivity
import com.sylabex.third.floatingview.PartyStopwatchFloatView
import app.util3.write

class StopwatchActionListener(private val activity: PartyChatActivity) : PartyStopwatchFloatView.StopwatchListener {

    /**
     * The time is captured when close is tapped, so the logged value is the elapsed time at the
     * tap, not at the moment of confirmation.
     */
    class StopwatchCloseConfirmCallback(
        private val activity: PartyChatActivity,
        private val time: Long
    ) : ConfirmDialogFragment.DialogCallback {
        override fun onConfirm() {
            GAEvent("click").apply {
                setPageName("stopwatch")
                setPageElement("close")
                setCampaign("party")
                putString("party_id", activity.partySession.room.id)
                putBoolean("is_host", activity.partySession.isHostSelf())
                putBoolean("is_admin", activity.partySession.isAdminSelf())
                putLong(time, "time")
            }.track2()
            activity.chatModel.updateMicState(3, activity.evbeRo.id)
            // If the float view is already null, only the event and the mic state update happen.
            activity.stopwatchFloatView?.let {
                it.actionState = 0
                it.stopwatchState?.cancel()
                it.stopwatchState = null
                activity.binding.chatLayout.removeView(activity.stopwatchFloatView)
            }
        }

        /**
         * Cancelling leaves the stopwatch and the mic state unchanged.
         */
        override fun onCancel() {

        }
    }

    override fun onCloseClick(time: Long) {
        // The dialog has an empty title, and the confirm and cancel labels come from string
        // resources.
        ConfirmDialogFragment.showDefaultGravity(
            activity,
            "",
            activity.getString(R.string.are_you_sure_to_close_stopwatch),
            activity.getString(R.string.cancel),
            activity.getString(R.string.confirm),
            false,
            StopwatchCloseConfirmCallback(
                activity,
                time
            )
        )
    }

    override fun onActionClick(curState: Int, time: Long) {
        debug("onActionClick: curState: $curState")
        GAEvent("click").apply {
            setPageName("stopwatch")
            // A curState of 2 is logged as "continue" and any other value as "suspend", so for
            // example 1 gives "suspend".
            setPageElement(if (curState == 2) "continue" else "suspend")
            setCampaign("party")
            putString("party_id", activity.partySession.room.id)
            putBoolean("is_host", activity.partySession.isHostSelf())
            putBoolean("is_admin", activity.partySession.isAdminSelf())
            putLong(time, "time")
        }.track2()
        // curState is forwarded unchanged, unlike close, which always sends 3.
        activity.chatModel.updateMicState(curState, activity.evbeRo.id)
    }
}

// Logs a non-empty message under the PartyStopwatchFloatView tag.
private fun debug(message: String) {
    val builder = StringBuilder()
    if (!TextUtils.isEmpty(message)) {
        builder.append(message)
    }
    val text = builder.toString()
    if (!TextUtils.isEmpty("PartyStopwatchFloatView") && !TextUtils.isEmpty(text)) {
        write(2, "PartyStopwatchFloatView", text)
    }
}
