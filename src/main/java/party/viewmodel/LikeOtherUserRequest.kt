/*
 * Suspendable call that sends a like for the stored user id through the model's userService and
 * returns the server's LikeResult wrapper.
 */
package party.viewmodel

import com.sylabex.ofo.business.home.entity.LikeResult

class LikeOtherUserRequest(
    private val viewModel: PartyUserModel,
    private val userId: String
) : suspend () -> BaseResult<LikeResult> {

    override suspend fun invoke(): BaseResult<LikeResult> {
        return viewModel.userService.likeVirtualUser(userId)
    }
}
