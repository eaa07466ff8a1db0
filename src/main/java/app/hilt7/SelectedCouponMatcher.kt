/*
 * Matches a coupon when its id equals the id of the view model's currently selected coupon.
 */
package app.hilt7

import com.sylabex.bill.coupon.CouponData

class SelectedCouponMatcher(val owner: CouponViewModel) : (CouponData) -> Boolean {

    override fun invoke(data: CouponData): Boolean {
        return data.id == owner.selectedCoupon.value?.id
    }
}
