package app.hilt7

import com.sylabex.bill.coupon.CouponData

class CouponSelectHandler(private val dialog: CouponSelectDialog) : (CouponData) -> Unit {
    override fun invoke(data: CouponData) {
        // The callback runs before dismissal; a null onSelect still dismisses the dialog.
        dialog.onSelect?.invoke(data)
        dialog.dismiss()
    }
}
