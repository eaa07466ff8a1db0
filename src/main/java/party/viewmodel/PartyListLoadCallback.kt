/*
 * Applies one loaded party-list page to the home model. It updates the virtual user info, stores
 * the cost and advances the page cursor, then publishes the parties with the refresh flag and
 * has_next.
 */
package party.viewmodel

import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.network.ListResult
import com.sylabex.party.entity.PartyListResult

class PartyListLoadCallback(
    val pageIndex: Int,
    val viewModel: PartyHomeModel,
    val isRefresh: Boolean
) : (PartyListResult) -> Unit {
    override fun invoke(result: PartyListResult) {
        val activeParties = result.parties_info

        with(viewModel) {
            // 更新用户虚拟信息
            val virtualInfoObj = virtualUserInfo
            val userVirtual = LoginModel.currentUser.virtual_user_info
            // The result's avatar replaces only an avatar that is already present; a null or empty
            // avatar is left as it is.
            if (!userVirtual.avatar.isNullOrEmpty()) {
                userVirtual.avatar = result.user_info.avatar
            }
            virtualInfoObj.setValue(userVirtual)

            // 更新成本和分页
            costCoins = result.cost_coins
            // Example: after page 2 loads, pageSearch becomes 3.
            pageSearch = pageIndex + 1

            // 发布 ListResult
            searchPartyList.setValue(ListResult(isRefresh, result.has_next, activeParties))
        }
    }
}
