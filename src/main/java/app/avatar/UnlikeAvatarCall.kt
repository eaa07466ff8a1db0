/*
 * Suspending call that asks the service to unlike an avatar for a target user and returns its
 * result unchanged.
 */
package app.avatar

import com.sylabex.ofo.network.IResult

class UnlikeAvatarCall(
    private val viewModel: AvatarViewModel,
    private val avatar: String,
    private val targetUserId: String,
) : suspend () -> IResult<Any> {
    /**
     * The continuation argument is ignored.
     */
    constructor(viewModel: AvatarViewModel, avatar: String, targetUserId: String, continuation: Any?) : this(viewModel, avatar, targetUserId)

    override suspend operator fun invoke(): IResult<Any> {
        return viewModel.service.unlikeAvatar(mapOf("avatar" to avatar, "target_user_id" to targetUserId))
    }
}
