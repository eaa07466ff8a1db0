package party.viewmodel

import com.sylabex.ofo.business.login.entity.UserInfo

class UserInfoUpdater(
    private val viewModel: PartyMemberSelectionViewModel,
    private val userInfo: UserInfo
) : () -> Unit {

    /**
     * Publishes the captured user to userInfoResult each time it runs.
     */
    override fun invoke() {
        viewModel.userInfoResult.setValue(
            userInfo
        )
    }

}
