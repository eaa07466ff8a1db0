/*
 * Forwards the chosen coupon, which may be null, to the fragment's optional callback, then
 * dismisses the fragment.
 */
package app.hilt7

import com.sylabex.bill.coupon.CouponData

class CouponSelectHandler(private val dialog: MyCouponFragment) : (CouponData?) -> Unit {
    override fun invoke(data: CouponData?) {
        dialog.onCouponSelected?.invoke(data)
        dialog.dismiss()
    }
}
