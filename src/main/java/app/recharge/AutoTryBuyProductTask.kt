/*
 * Suspending call that passes the held BuyDiamond to the payment service's
 * reportPayDiscountInform.
 */
package app.recharge

import com.sylabex.bill.BuyDiamond
import com.sylabex.bill.PaymentManager

internal class AutoTryBuyProductTask(private val diamond: BuyDiamond) {
    suspend operator fun invoke() = PaymentManager.paymentService.reportPayDiscountInform(diamond)
}
