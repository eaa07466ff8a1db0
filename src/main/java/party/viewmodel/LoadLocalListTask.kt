/*
 * Wraps a request for one page of the local party list as a suspend function object.
 */
package party.viewmodel

import com.sylabex.ofo.network.IResult
import com.sylabex.party.entity.PartyListResult

class LoadLocalListTask(private val model: PartyHomeModel, private val page: Int) : suspend () -> IResult<PartyListResult> {
    /**
     * The extra argument is ignored.
     */
    constructor(model: PartyHomeModel, page: Int, continuation: Any?) : this(model, page)

    /**
     * Page size is fixed at 20.
     */
    override suspend operator fun invoke() = model.service.getLocalPartyList(page, 20)
}
