/*
 * Suspending request for one page of a user's titles, 50 per page, sending page and size as
 * strings with the reload flag and cursor; 50 matches the full-page test in the title list
 * handler.
 */
package party.viewmodel

import com.sylabex.ofo.network.IResult
import com.sylabex.party.entity.PartyUserTitleListInfo

class PartyUserTitleListLambda(
    private val viewModel: PartyUserDetailModel,
    private val isReload: Boolean,
    private val userId: String,
    private val page: Int,
    private val cursor: String
) : suspend () -> IResult<PartyUserTitleListInfo> {
    override suspend operator fun invoke() = viewModel.service.getTitleList(
        isReload, userId, page.toString(), "50", cursor
    )
}
