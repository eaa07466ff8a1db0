/*
 * Removes one follower through userService5. It sends the user's id as a one-element list under
 * follower_user_ids, together with the tab.
 */
package app.timeline.user

import com.sylabex.ofo.business.login.entity.UserInfo

class DeclineLambda(
    private val viewModel: UserDetailModel,
    private val info: UserInfo,
    private val tab: String
) {
    suspend operator fun invoke() =
        viewModel.userService5.removeFollowers(
            mapOf(
                Pair("follower_user_ids", listOf(info.user_id)),
                Pair("tab", tab)
            )
        )
}
