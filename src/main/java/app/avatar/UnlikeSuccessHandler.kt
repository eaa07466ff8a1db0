/*
 * Publishes the unliked avatar and target user id to unlikedAvatar; the Unit argument carries
 * nothing.
 */
package app.avatar

import com.sylabex.ofo.business.login.entity.LikeAvatarBean

class UnlikeSuccessHandler(
    private val viewModel: AvatarViewModel,
    private val avatar: String,
    private val targetUserId: String,
) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        viewModel.unlikedAvatar.value = LikeAvatarBean(avatar, targetUserId = targetUserId)
    }
}
