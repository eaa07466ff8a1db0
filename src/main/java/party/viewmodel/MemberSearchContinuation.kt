/*
 * Packages a member search by keyword within one group as a suspend lambda returning the service's
 * result.
 */
package party.viewmodel

import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.business.login.entity.UserInfo

class MemberSearchContinuation(
    private val viewModel: PartyMemberGroupViewModel,
    private val keyword: String,
    private val groupId: String,
) : suspend () -> IResult<MutableList<UserInfo>> {
    /**
     * Delegates to the primary constructor with the first three arguments.
     */
    constructor(viewModel: PartyMemberGroupViewModel, keyword: String, groupId: String, continuation: Any?) : this(viewModel, keyword, groupId)

    override suspend operator fun invoke() = viewModel.service.searchMember(keyword, groupId)
}
