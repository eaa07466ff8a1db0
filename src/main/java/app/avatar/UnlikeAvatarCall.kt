package app.avatar

class UnlikeAvatarCall(
    private val viewModel: AvatarViewModel,
    private val avatar: String,
    private val targetUserId: String,
) {
    constructor(viewModel: AvatarViewModel, avatar: String, targetUserId: String, continuation: Any?) : this(viewModel, avatar, targetUserId)

    suspend operator fun invoke(): Any? {
        // This uses the same body shape as LikeAvatarCall. Only the service method differs.
        return viewModel.service.unlikeAvatar(mapOf("avatar" to avatar, "target_user_id" to targetUserId))
    }
}
