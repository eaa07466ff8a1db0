/*
 * Applies one fetched page of parties to the home model. It refreshes the virtual user, the
 * own-party state, the coin cost and the next page index, then posts the list.
 */
package party.viewmodel

import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.network.ListResult
import com.sylabex.party.entity.PartyListResult

class PartyListResultHandler(val pageIndex: Int, val homeModel: PartyHomeModel, val isFirstPage: Boolean) : (PartyListResult) -> kotlin.Unit {
    override fun invoke(result: PartyListResult) {
        var partyList = result.parties_info
        val ownParty = result.own_party
        val virtualUser = LoginModel.currentUser.virtual_user_info
        if (!virtualUser.avatar.isNullOrEmpty()) {
            virtualUser.avatar = result.user_info.avatar
        }
        homeModel.virtualUserInfo.setValue(virtualUser)
        // Only when isFirstPage is false is the own party posted separately and removed by id
        // before being put back at index 0, so it appears once.
        if (!isFirstPage) {
            homeModel.ownPartyState.setValue(Pair(ownParty, result.can_create))
            // The own party is moved to the top of the list
            val filtered = result.parties_info.filter { it.id != ownParty?.id }.toMutableList()
            partyList = filtered
            ownParty?.let {
                filtered.add(0, it)
            }
        }
        homeModel.costCoins = result.cost_coins
        // A pageIndex of 2 leaves pageParties at 3.
        homeModel.pageParties = pageIndex + 1
        homeModel.partyList.setValue(ListResult(isFirstPage, result.has_next, partyList))
    }
}
