/*
 * On success, ignores the response and publishes the user info captured at construction.
 */
package party.viewmodel

import com.sylabex.ofo.business.login.entity.UserInfo

class UserInfoUpdater(
    private val viewModel: PartyMemberSelectionViewModel,
    private val userInfo: UserInfo
) : (Any) -> Unit {

    override fun invoke(result: Any) {
        viewModel.userInfoResult.setValue(
            userInfo
        )
    }

}
