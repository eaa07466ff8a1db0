/*
 * Sends a stopwatch request with a party id and an integer type through the chat model's service.
 */
package party.viewmodel

import com.sylabex.ofo.network.IResult

class StopWatchActionCoroutine(
    private val model: PartyChatModel,
    private val partyId: String,
    private val type: Int
) {
    suspend fun run(): IResult<*> {
        return this.model.service.stopWatch(this.partyId, this.type)
    }
}
