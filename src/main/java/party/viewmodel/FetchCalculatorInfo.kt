/*
 * Suspending function object that returns a party's charisma counter info, fetched through the
 * chat model's service.
 */
package party.viewmodel

import com.sylabex.ofo.network.IResult
import com.sylabex.party.message.handler.CharismaCounterInfo

class FetchCalculatorInfo(private val model: PartyChatModel, private val partyId: String) : suspend () -> IResult<CharismaCounterInfo> {
    /**
     * The trailing argument is unused.
     */
    constructor(model: PartyChatModel, partyId: String, continuation: Any?) : this(model, partyId)

    override suspend operator fun invoke() = model.service.getCalculatorInfo(partyId)
}
