package app.recharge

import com.sylabex.bill.BuyDiamond
import com.sylabex.bill.PaymentManager

// Suspending body of PaymentManager.buyProduct: hands the bought product to the payment service
internal class BuyProductCoroutine(private val diamond: BuyDiamond) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        return PaymentManager.paymentService.postPayDiscountInform(this.diamond)
    }
}
