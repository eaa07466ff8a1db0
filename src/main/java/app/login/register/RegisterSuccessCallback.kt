/*
 * Invoked with the registered user, null included, it clears the owner's loading flag, hides its
 * loading view and advances RegisterActivity.
 */
package app.login.register

import com.sylabex.ofo.business.login.RegisterActivity
import com.sylabex.ofo.business.login.entity.UserInfo

class RegisterSuccessCallback(private val owner: BioStepFragment) :
    (UserInfo?) -> Unit {
    override fun invoke(userInfo: UserInfo?) {
        owner.loading = false
        owner.hideLoading()
        (owner.activity as RegisterActivity).nextStep()
    }
}
