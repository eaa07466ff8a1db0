/*
 * Suspending request for one page of a room's group members filtered by keyword, with the page
 * number and page size chosen by the caller.
 */
package party.viewmodel

import com.sylabex.ofo.network.IResult
import com.sylabex.party.entity.PartyMemberUser

class MemberMultiChoiceListLambda(
    private val viewModel: PartyMemberGroupViewModel,
    private val roomId: String,
    private val page: Int,
    private val pageSize: Int,
    private val keyword: String
) : suspend () -> IResult<PartyMemberUser> {
    /**
     * The trailing argument is ignored; it builds the same request.
     */
    constructor(viewModel: PartyMemberGroupViewModel, roomId: String, page: Int, pageSize: Int, keyword: String, continuation: Any?) : this(viewModel, roomId, page, pageSize, keyword)

    override suspend operator fun invoke() = viewModel.service.getGroupMembers(
        roomId, page, pageSize, keyword
    )
}
