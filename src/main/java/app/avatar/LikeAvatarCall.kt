package app.avatar

class LikeAvatarCall(
    private val viewModel: AvatarViewModel,
    private val avatar: String,
    private val targetUserId: String,
) {
    constructor(viewModel: AvatarViewModel, avatar: String, targetUserId: String, continuation: Any?) : this(viewModel, avatar, targetUserId)

    suspend operator fun invoke(): Any? {
        // The body keys are snake_case while the properties are camelCase. Keep them in step.
        return viewModel.service.likeAvatar(mapOf("avatar" to avatar, "target_user_id" to targetUserId))
    }
}
