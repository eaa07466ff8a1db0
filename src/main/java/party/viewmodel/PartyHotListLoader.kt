package party.viewmodel

import com.sylabex.party.entity.PartyListResult

/**
 * Requests one page of hot parties, 20 per page; tagIds may be null.
 */
class PartyHotListLoader(
    private val viewModel: PartyHomeModel,
    private val page: Int,
    private val tagIds: ArrayList<Int>?
) : suspend () -> BaseResult<PartyListResult> {

    override suspend fun invoke(): BaseResult<PartyListResult> {
        return viewModel.service.getHotPartyList(page, 20, tagIds ?: emptyList())
    }
}
