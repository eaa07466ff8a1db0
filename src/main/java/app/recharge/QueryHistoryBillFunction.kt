package app.recharge

import com.sylabex.bill.PaymentManager
import com.sylabex.ofo.network.IResult

/**
 * Forwards the params map unchanged, null values included, to the payment service.
 */
class QueryHistoryBillFunction(private val params: Map<String, Any?>) {
    constructor(params: Map<String, Any?>, continuation: Any?) : this(params)

    suspend operator fun invoke(): IResult<Any> {
        return PaymentManager.paymentService.reportGooglePurchaseHistory(params)
    }
}
