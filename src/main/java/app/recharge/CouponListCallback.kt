/*
 * Applies a loaded coupon list to PayViewModel: publishes the total count, sets the first coupon
 * as available or null when the list is empty, then calls updateCouponState with the stored
 * refresh flag.
 */
package app.recharge

import com.sylabex.bill.PayViewModel
import com.sylabex.bill.coupon.CouponList

class CouponListCallback(
    val viewModel: PayViewModel,
    val refresh: Boolean,
) : Function1<CouponList, Unit> {
    override fun invoke(data: CouponList) {
        viewModel.countLiveData.setValue(data.total_count)
        val hasMore = data.coupons.isNotEmpty()
        if (hasMore) viewModel.availableCouponLiveData.setValue(data.coupons.first()) else {
            viewModel.availableCouponLiveData.setValue(null)
        }
        viewModel.updateCouponState(refresh)
    }
}
