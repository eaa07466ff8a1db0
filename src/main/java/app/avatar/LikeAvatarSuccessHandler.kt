package app.avatar

import com.sylabex.ofo.business.login.entity.LikeAvatarBean

/**
 * Success of a like sent from the avatar preview: the request answers with no bean, so the bean is
 * rebuilt from this request's own values and posted to likedAvatar.
 */
class LikeAvatarSuccessHandler(
    private val viewModel: AvatarViewModel,
    private val targetUserId: String,
    private val avatar: String,
) : (Any) -> Unit {
    override fun invoke(result: Any) {
        viewModel.likedAvatar.value = LikeAvatarBean(avatar, targetUserId = targetUserId)
    }
}
