/*
 * Posts info paired with a constant false to followResult; invoke takes no arguments.
 */
package app.timeline.user

import com.sylabex.ofo.business.login.entity.UserInfo

class FollowStatusPoster(
    private val viewModel: UserDetailModel,
    private val info: UserInfo
) {
    operator fun invoke() {
        viewModel.followResult.setValue(info to false)
    }
}
