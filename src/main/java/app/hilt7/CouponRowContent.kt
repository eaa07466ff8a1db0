package app.hilt7

import android.content.Context

import com.sylabex.bill.coupon.CouponData

import androidx.compose.runtime.Composer

import app.base.third.TextChangeCallback

class CouponRowContent(
    private val status: Int,
    private val viewModel: BillCouponViewModel?,
    private val context: Context,
) : TextChangeCallback {
    override fun invoke(item: Any?, index: Any?, composer: Any?, changed: Any?): Any {
        // The cast throws if the item is not a CouponData. The coupon's status is overwritten with
        // this list's status.
        val coupon = item as CouponData
        composer as Composer?
        coupon.status = status

        // Rows here are never shown as selected. Taps act only when status is 0.
        CouponItem(
            data = coupon,
            selected = false,
            extend = false,
            onClick = CouponClickAction(
                status,
                viewModel,
                context,
                coupon
            ),
            composer,
            8,
            6,
        )

        return Unit
    }
}
