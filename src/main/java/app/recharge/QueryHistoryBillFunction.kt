/*
 * Wraps the purchase history report as a suspend function object, so the stored params can be
 * handed to code that runs the call later.
 */
package app.recharge

import com.sylabex.bill.PaymentManager
import com.sylabex.ofo.network.IResult

class QueryHistoryBillFunction(private val params: Map<String, Any?>) : suspend () -> IResult<Any> {
    constructor(params: Map<String, Any?>, continuation: Any?) : this(params)

    override suspend operator fun invoke(): IResult<Any> {
        return PaymentManager.paymentService.reportGooglePurchaseHistory(params)
    }
}
