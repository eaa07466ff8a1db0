/*
 * Runs after a follow succeeds: it rebinds the activity to the returned user info, then reloads
 * that user's profile, so activity.userInfo must be non-null.
 */
package app.ui.actions

import com.sylabex.ofo.business.login.entity.FollowResult
import com.sylabex.ofo.business.user.UserInformationActivity

class FollowSuccessHandler(private val activity: UserInformationActivity, private val result: FollowResult) : () -> Unit {
    override fun invoke() {
        activity.bindUserInfo(result.userInfo)
        activity.loadUserProfile(activity.userInfo!!.user_id)
    }
}
