/*
 * Publishes stopwatch info to the chat model only when the type given at construction is 4; other
 * types drop it.
 */
package party.viewmodel

import com.sylabex.party.entity.StopWatchInfo

class StopWatchObserver(
    private val type: Int,
    private val model: PartyChatModel
) : Function1<StopWatchInfo, Unit> {
    override fun invoke(info: StopWatchInfo) {
        if (this.type == 4) {
            this.model.stopWatch.value = info
        }
    }
}
