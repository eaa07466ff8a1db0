package app.recharge

import com.sylabex.bill.PayViewModel

internal class PrepareCouponTask(
    private val viewModel: PayViewModel,
    private val couponCode: String,
) {
    /**
     * Sends an empty id when couponLiveData holds no coupon.
     */
    suspend operator fun invoke() = viewModel.service.useRechargeCoupon(
        viewModel.couponLiveData.value?.id.orEmpty(),
        couponCode,
    )
}
