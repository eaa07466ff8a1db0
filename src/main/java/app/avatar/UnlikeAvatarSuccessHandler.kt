package app.avatar

import com.sylabex.ofo.business.login.entity.LikeAvatarBean

/** Success of an unlike sent from the avatar preview; posts the rebuilt bean to unlikedAvatar. */
class UnlikeAvatarSuccessHandler(
    private val viewModel: AvatarViewModel,
    private val targetUserId: String,
    private val avatar: String,
) : (Any) -> Unit {
    override fun invoke(result: Any) {
        viewModel.unlikedAvatar.value = LikeAvatarBean(avatar, targetUserId = targetUserId)
    }
}
