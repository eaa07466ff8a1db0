/*
 * Suspend block that returns the service's getUnusedCouponsByRatio result for arguments 1 and 1,
 * untyped.
 */
package app.recharge

import com.sylabex.bill.PayViewModel

class CouponOwnedSizeCoroutine(
    val viewModel: PayViewModel,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        return viewModel.service.getUnusedCouponsByRatio(1, 1)
    }
}
