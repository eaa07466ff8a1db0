package app.recharge

import com.sylabex.bill.PayViewModel

internal class RechargeBannersFetchTask(private val viewModel: PayViewModel) {
    /**
     * Suspends on the service call and returns its result unchanged.
     */
    suspend operator fun invoke() = viewModel.service.getRechargeBanners()
}
