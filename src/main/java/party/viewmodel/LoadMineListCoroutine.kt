/*
 * Suspend lambda that requests the given page of the mine party list from the owner's service.
 */
package party.viewmodel

import com.sylabex.ofo.network.IResult
import com.sylabex.party.entity.PartyListResult

class LoadMineListCoroutine(val owner: PartyHomeModel, val page: Int) : suspend () -> IResult<PartyListResult> {
    constructor(owner: PartyHomeModel, page: Int, continuation: Any?) : this(owner, page)

    /**
     * Page size is fixed at 20 here, so callers control only the page number.
     */
    override suspend operator fun invoke() = owner.service.getMinePartyList(page, 20)
}
