/*
 * Suspending call that fetches one page of a party's banned users through the selection view
 * model's party service.
 */
package party.viewmodel

import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.business.login.entity.UserInfo

class BanListFetch(
    private val banListModel: PartyMemberSelectionViewModel,
    private val partyId: String,
    private val page: Int,
) : suspend () -> IResult<MutableList<UserInfo>> {
    constructor(banListModel: PartyMemberSelectionViewModel, partyId: String, page: Int, continuation: Any?) : this(banListModel, partyId, page)

    /**
     * The page size is fixed at 20, the same size MemberPageCallback uses to decide whether more
     * entries may follow.
     */
    override suspend operator fun invoke(): IResult<MutableList<UserInfo>> = banListModel.partyService.getPartyBannedList(partyId, page, 20)
}
