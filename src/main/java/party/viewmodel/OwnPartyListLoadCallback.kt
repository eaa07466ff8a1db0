/*
 * Handles a successful party-list load by updating the current user's virtual profile, storing the
 * coin cost, advancing the page counter and publishing the parties with the has_next flag.
 */
package party.viewmodel

import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.network.ListResult
import com.sylabex.party.entity.PartyListResult

class OwnPartyListLoadCallback(
    private val page: Int,
    private val partyHomeModel: PartyHomeModel,
    private val refresh: Boolean,
) : (PartyListResult) -> Unit {
    override fun invoke(result: PartyListResult) {
        val partiesInfo = result.parties_info
        // Because apply returns its receiver, the login model's own virtual user info object is
        // changed in place and then published.
        partyHomeModel.virtualUserInfo.setValue(LoginModel.currentUser.virtual_user_info.apply {
            // An avatar that is already set is replaced by the one from the response
            if (!avatar.isNullOrEmpty()) {
                avatar = result.user_info.avatar
            }
        })
        partyHomeModel.costCoins = result.cost_coins
        // For example, loading page 1 leaves pageOwn at 2.
        partyHomeModel.pageOwn = page + 1
        partyHomeModel.ownPartyList.setValue(ListResult(refresh, result.has_next, partiesInfo))
    }
}
