/*
 * Suspendable call that loads one page of the hot party list, 20 items per page, filtered by the
 * stored tag ids.
 */
package party.viewmodel

import com.sylabex.party.entity.PartyListResult

class PartyHotListLoader(
    private val viewModel: PartyHomeModel,
    private val page: Int,
    private val tagIds: ArrayList<Int>?
) : suspend () -> BaseResult<PartyListResult> {
    /**
     * Copies the tag list into a new ArrayList and ignores the last argument.
     */
    constructor(viewModel: PartyHomeModel, page: Int, tagIds: List<Int>, continuation: Any?) :
        this(viewModel, page, ArrayList(tagIds))

    override suspend fun invoke(): BaseResult<PartyListResult> {
        // A null tag list is sent as an empty list.
        return viewModel.service.getHotPartyList(page, 20, tagIds ?: emptyList())
    }
}
