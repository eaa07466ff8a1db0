/*
 * Suspending call that asks the payment service for account info.
 */
package app.recharge

import com.sylabex.bill.PaymentManager

internal class AutoTryBuyCheckTask {
    suspend operator fun invoke() = PaymentManager.paymentService.getAccountInfo()
}
