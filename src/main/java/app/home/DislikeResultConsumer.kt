/*
 * Applies a dislike response. When there is no first photo, it clears the current user's flag and
 * sets the avatar to the returned fileid. Then it passes abnormal-picture users and boost guidance
 * to the home fragment.
 */
package app.home

import com.sylabex.ofo.business.home.boost.BoostHelper
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.DislikeResult

class DislikeResultConsumer(val fragment: HomeFragment) : Function1<DislikeResult, Unit> {
    override fun invoke(it: DislikeResult) {
        if (!it.has_first_photo) {
            LoginModel.currentUser.has_first_photo = false
            LoginModel.currentUser.avatar = it.fileid
        }
        val abnormal = it.users_who_deal_with_abnormal_pictures
        fragment.applyPicturesAbnormal(abnormal)
        BoostHelper.showGuidance(it.boost_exposure, fragment.adapter)
    }
}
