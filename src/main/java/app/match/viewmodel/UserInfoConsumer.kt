/*
 * Publishes a fetched UserInfo into the MatchUserModel's userInfo.
 */
package app.match.viewmodel

import com.sylabex.ofo.business.login.entity.UserInfo

class UserInfoConsumer(private val viewModel: MatchUserModel) : (UserInfo) -> Unit {
    override fun invoke(info: UserInfo) {
        viewModel.userInfo.value = info
    }
}
