/*
 * Wraps one request for a page of a party's banned list as a suspend function object, so the
 * caller can run it later through invoke.
 */
package party.viewmodel

import com.sylabex.ofo.network.IResult
import com.sylabex.party.entity.PartyMemberUser

class BannedListTask(
    private val viewModel: PartyMemberGroupViewModel,
    private val partyId: String,
    private val page: Int,
    private val pageSize: Int
) : suspend () -> IResult<PartyMemberUser> {
    /**
     * The trailing argument is ignored; this constructor only forwards the other four values.
     */
    constructor(viewModel: PartyMemberGroupViewModel, partyId: String, page: Int, pageSize: Int, continuation: Any?) : this(viewModel, partyId, page, pageSize)

    override suspend operator fun invoke() = viewModel.service.getBannedList(partyId, page, pageSize)
}
