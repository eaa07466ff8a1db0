package app.hilt7

import android.content.Context

import com.sylabex.bill.coupon.CouponData

import androidx.compose.runtime.Composable

/** One row of a coupon list: the coupon shown with the list's status; a tap acts only in the owned list. */
@Composable
fun CouponListContent(
    status: Int,
    viewModel: BillCouponViewModel?,
    context: Context,
    item: CouponData,
) {
    run {
        // The coupon's status is overwritten with this list's status.
        val coupon = item
        coupon.status = status

        // Rows here are never shown as selected. Taps act only when status is 0.
        CouponItem(
            data = coupon,
            selected = false,
            onSelect = CouponClickAction(
                status,
                viewModel,
                context,
                coupon
            ),
        )
    }
}
