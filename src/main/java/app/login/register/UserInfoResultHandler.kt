/*
 * Handles the user info returned from the upload step by storing it, clearing the dirty flag and
 * hiding loading. When the register_authentication config is 1 or 2, it marks the saved user as
 * uncertified and shows the authentication tip dialog. Otherwise registration completes directly.
 */
package app.login.register

import com.sylabex.ofo.business.home.authentication.AuthenticationTipDialog
import com.sylabex.ofo.business.login.LoginModel.currentUser
import com.sylabex.ofo.business.login.LoginModel.saveUser
import com.sylabex.ofo.business.login.entity.UserInfo
import app.config3.AsrConfig

class UserInfoResultHandler(private val base: UploadPictureFragment) : Function1<UserInfo, Unit> {
    override fun invoke(user: UserInfo) {
        base.userInfo = user
        base.isDirty = false
        base.hideLoading()
        if(AsrConfig.getInt("register_authentication", 0) == 1|| AsrConfig.getInt("register_authentication", 0) == 2) {
            currentUser.certified = false
            saveUser(currentUser)
            val hostingActivity = base.activity
            // The fragment may already be detached, in which case no dialog is shown.
            if (hostingActivity != null) {
                AuthenticationTipDialog.Launcher.show(
                    hostingActivity,
                    "register",
                    false
                )
            }
        } else {
            base.onRegisterComplete()
        }
    }

}
