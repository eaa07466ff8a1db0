package app.category.actions

import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.DislikeResult

/**
 * Handles a dislike result and updates the current user's first-photo state.
 */
class DislikeResultHandler(val fragment: CategoryFilterFragment) : (DislikeResult) -> Unit {
    override fun invoke(result: DislikeResult) {
        // Same first-photo update as FollowResultHandler. The pending callback then runs either
        // way.
        if (!result.has_first_photo) {
            LoginModel.currentUser.has_first_photo = false
            LoginModel.currentUser.avatar = result.fileid
        }
        CategoryFilterFragment.invokeCallbackIfPending(fragment)
    }
}
