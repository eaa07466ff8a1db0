/*
 * Handles a super-like purchase result: it copies remaining_times onto the saved current user,
 * publishes the result to the home model's superLikeTimesLive, then asks PaymentManager to refresh
 * account info.
 */
package home.viewmodel

import com.sylabex.bill.PaymentManager
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.party.entity.BuySuperLikeTimesResult

class SuperLikeCallback(private val model: OfoHomeModel) : (BuySuperLikeTimesResult) -> Unit {
    override fun invoke(invoke: BuySuperLikeTimesResult) {
        val user = LoginModel.currentUser
        user.superlike_remaining_times = invoke.remaining_times
        LoginModel.saveUser(user)
        model.superLikeTimesLive.value = invoke
        PaymentManager.updateAccountInfo()
    }
}
