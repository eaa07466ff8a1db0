/*
 * Suspending function object that asks the chat model's service to update a room's timer with a
 * number and a seat.
 */
package party.viewmodel

import com.sylabex.ofo.network.IResult
import com.sylabex.party.entity.TimerInfo

class TimerAction(private val model: PartyChatModel, private val roomId: String, private val number: Int, private val seat: Long) : suspend () -> IResult<TimerInfo> {
    /**
     * The trailing argument is discarded.
     */
    constructor(model: PartyChatModel, roomId: String, number: Int, seat: Long, continuation: Any?) : this(model, roomId, number, seat)

    override suspend operator fun invoke() = model.service.updateTimer(roomId, number, seat)
}
