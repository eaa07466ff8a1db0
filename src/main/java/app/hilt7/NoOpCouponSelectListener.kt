/*
 * A singleton selection callback that ignores the coupon. CouponItem uses it as its default
 * onSelect.
 */
package app.hilt7

import com.sylabex.bill.coupon.CouponData

object NoOpCouponSelectListener : ((CouponData) -> Unit) {
    override fun invoke(it: CouponData) {

    }
}
