/*
 * Suspending task that redeems couponCode through the service, sending the id of the coupon
 * currently held in couponLiveData.
 */
package app.recharge

import com.sylabex.bill.PayViewModel

internal class PrepareCouponTask(
    private val viewModel: PayViewModel,
    private val couponCode: String,
) : suspend () -> Any? {
    constructor(viewModel: PayViewModel, couponCode: String, continuation: Any?) : this(viewModel, couponCode)

    /**
     * If no coupon is loaded, the id passed is an empty string.
     */
    override suspend operator fun invoke(): Any? = viewModel.service.useRechargeCoupon(
        viewModel.couponLiveData.value?.id.orEmpty(),
        couponCode,
    )
}
