/*
 * Suspend function object that fetches the product settings through the shared payment service.
 */
package app.recharge

import com.sylabex.bill.PaymentManager
import com.sylabex.bill.ProductList
import com.sylabex.ofo.network.IResult

class RefreshDiamondProductsFunction {
    suspend operator fun invoke(): IResult<ProductList> {
        return PaymentManager.paymentService.getProductSettings()
    }
}
