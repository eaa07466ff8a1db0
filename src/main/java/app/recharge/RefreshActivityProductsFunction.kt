/*
 * Suspend function object that fetches the activity products through the shared payment service.
 */
package app.recharge

import com.sylabex.bill.DiamondProduct
import com.sylabex.bill.PaymentManager
import com.sylabex.ofo.network.IResult

class RefreshActivityProductsFunction {
    suspend operator fun invoke(): IResult<List<DiamondProduct?>?> {
        return PaymentManager.paymentService.getActivityProducts()
    }
}
