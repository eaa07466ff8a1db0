/*
 * Callback that stores timer info in the chat model's timer LiveData only when the event type is
 * 4; it drops every other event type.
 */
package party.viewmodel

import com.sylabex.party.entity.TimerInfo

class TimerInfoConsumer(
    val eventType: Int,
    val roomViewModel: PartyChatModel
) : (TimerInfo) -> Unit {
    override fun invoke(timerInfo: TimerInfo) {
        if (eventType == 4) {
            roomViewModel.timer.setValue(timerInfo)
        }
    }
}
