/*
 * Suspending call that fetches login-service user info for the current user's id.
 */
package app.recharge

import com.sylabex.bill.PaymentManager
import com.sylabex.ofo.business.login.LoginModel

internal class AutoTryBuyLoginTask {
    suspend operator fun invoke() = PaymentManager.loginService.getUserInfo(LoginModel.currentUser.user_id)
}
