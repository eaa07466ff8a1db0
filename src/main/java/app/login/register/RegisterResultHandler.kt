/*
 * Handles a registration response by storing the user info and ending the upload state, then picks
 * the next step from a remote config value.
 */
package app.login.register

import app.config3.AsrConfig
import com.sylabex.ofo.business.home.authentication.AuthenticationTipDialog
import com.sylabex.ofo.business.login.entity.UserInfo

class RegisterResultHandler(
    private val fragment: StepPictureSingleFragment
) : (UserInfo) -> Unit {
    override fun invoke(userInfo: UserInfo) {
        with(fragment) {
            this.userInfo = userInfo
            isUploading = false
            hideLoading()
            
            val registerAuthentication = AsrConfig.getInt("register_authentication", 0)
            // Values 1 and 2 show the authentication tip; any other value, including the default
            // 0, sets pendingStep to 100 and completes registration directly.
            if (registerAuthentication == 1 || registerAuthentication == 2) {
                activity?.let {
                    AuthenticationTipDialog.Launcher.show(
                        it, 
                        "register",
                        false
                    )
                }
            } else {
                getRegisterActivity()?.pendingStep = 100
                completeRegistration()
            }
        }
    }
}
