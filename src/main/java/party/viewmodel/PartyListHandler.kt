/*
 * Applies one page of the user's created parties: updates the virtual user info, the coin cost and
 * the next page number, then publishes the party list with the server's has-next flag.
 */
package party.viewmodel

import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.network.ListResult
import com.sylabex.party.entity.PartyListResult

class PartyListHandler(
    private val page: Int,
    private val viewModel: PartyHomeModel,
    private val isRefresh: Boolean
) : (PartyListResult) -> Unit
{
    override fun invoke(data: PartyListResult) {
        val itemList = data.parties_info
        val virtualUserInfoRaw = LoginModel.currentUser.virtual_user_info
        val avatar = virtualUserInfoRaw.avatar
        // Only a non-empty avatar is replaced with the one from the response; an empty or null
        // avatar stays as it is.
        if (!avatar.isNullOrEmpty()) {
            virtualUserInfoRaw.apply {
                this@apply.avatar = data.user_info.avatar
            }
        }
        viewModel.virtualUserInfo.setValue(virtualUserInfoRaw)
        viewModel.costCoins = data.cost_coins
        // Stores the next page to ask for, so loading page 2 leaves 3.
        viewModel.pageOwn = page + 1
        viewModel.createdPartyList.setValue(
            ListResult(
                isRefresh,
                data.has_next,
                itemList
            )
        )
    }
}
