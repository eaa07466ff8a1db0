/*
 * Publishes the liked avatar and target user id to likedAvatar; the Unit argument carries nothing.
 */
package app.avatar

import com.sylabex.ofo.business.login.entity.LikeAvatarBean

class LikeSuccessHandler(
    private val viewModel: AvatarViewModel,
    private val avatar: String,
    private val targetUserId: String,
) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        viewModel.likedAvatar.value = LikeAvatarBean(avatar, targetUserId = targetUserId)
    }
}
