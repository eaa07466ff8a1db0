/*
 * Handles a like result for the preview screen. Only when the result's target matches the
 * previewed avatar does it mark that avatar liked, select the icon and post a TargetFlag on the
 * default EventBus.
 */
package app.avatar

import com.sylabex.ofo.business.login.entity.LikeAvatarBean
import com.sylabex.party.avatar.PreviewImageActivity
import app.ui.binding.ProfilePhotoBinding
import im.model.TargetFlag
import org.greenrobot.eventbus.EventBus

class LikeAvatarHandler constructor(private val activity: PreviewImageActivity) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        // The cast throws if any other type is passed.
        val bean = p1 as LikeAvatarBean
        if (bean.target_user_id == activity.likeAvatar?.target_user_id) {
            activity.likeAvatar?.liked_avatar = true
            (activity.binding as ProfilePhotoBinding).iconImage.isSelected = true
            // A null target id is posted as "".
            EventBus.getDefault().post(TargetFlag(bean.target_user_id ?: "", true))
        }
    }
}
