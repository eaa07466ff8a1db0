/*
 * Success callback that publishes the received user info to the detail model's live data.
 */
package party.viewmodel

import com.sylabex.ofo.business.login.entity.UserInfo

class UserInfoReceivedHandler(
    private val viewModel: PartyUserDetailModel,
) : (UserInfo) -> Unit {
    override fun invoke(info: UserInfo) {
        viewModel.userInfo.value = info
    }
}
