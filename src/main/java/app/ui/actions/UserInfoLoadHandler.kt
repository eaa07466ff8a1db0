/*
 * Applies a loaded profile to the profile screen. It logs a view_picture event for any non-null
 * profile. When nothing was loaded and nothing is shown, it shows a message and finishes the
 * screen. Otherwise it binds the new profile, with report controls and a ban overlay where they
 * apply.
 */
package app.ui.actions

import android.view.View
import analytics.GAEvent
import app.ui2.showMessage
import app.user.progress.firstPhotoUrl
import com.sylabex.app.R
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.business.user.UserInformationActivity
import app.base.ext.ScreenUtils

class UserInfoLoadHandler(val activity: UserInformationActivity) : (UserInfo?) -> Unit {
    override fun invoke(value: UserInfo?) {
        val activity = activity
        if (value != null) {
            GAEvent("view_picture").run {
                // Action and source are read from the activity; FriendRequestHandler empties
                // source when it moves to the next candidate.
                putString("action", activity.action)
                putString("source", activity.source)
                putString("other_user_id", value.user_id)
                putString("other_gened_id", value.gened_id)
                putString("picture_url", value.firstPhotoUrl)
                track2()
            }
        }
        if (value == null && activity.userInfo == null) {
            val msg = activity.getString(R.string.the_user_does_not_exist_or_has_been_deleted)
            msg.showMessage(0, 7)
            activity.finish()
            return
        }
        if (value != null || activity.userInfo != null) {
            // A null load with a profile already shown returns here and keeps that profile as it
            // is.
            val userInfo = value ?: return
            activity.run {
                bindUserInfo(userInfo)
                this.userInfo = userInfo
                // The signed-in user and the fixed gened_id get no report button and no home-view
                // call, so they also never get the ban overlay.
                if (userInfo.user_id != LoginModel.currentUser.user_id && userInfo.gened_id != "135461") {
                    binding.rootLayout.report.visibility = View.VISIBLE
                    userInfoViewModel.viewHome(userInfo.user_id)
                    if (userInfo.is_forbidden) {
                        ScreenUtils.show(binding.flBan)
                        ScreenUtils.hide(binding.rootLayout.detail)
                    }
                }
            }
        }
    }
}
