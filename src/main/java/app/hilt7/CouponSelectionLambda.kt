/*
 * Toggles one coupon's selection when invoked. If the view model's selected coupon has the same id
 * as the coupon bound at construction, the selection is cleared. Otherwise that bound coupon
 * becomes the selection.
 */
package app.hilt7

import androidx.compose.runtime.State
import com.sylabex.bill.coupon.CouponData

class CouponSelectionLambda(
    private val selectedCoupon: State<CouponData?>?,
    private val data: CouponData,
    private val viewModel: BillCouponViewModel?,
) : (CouponData) -> Unit {
    override fun invoke(data: CouponData) {
        val isSelected = selectedCoupon?.value?.id == this.data.id
        if (isSelected) {
            viewModel!!.selectedCoupon?.value = null
        } else {
            viewModel?.selectedCoupon?.value = this.data
        }
    }
}
