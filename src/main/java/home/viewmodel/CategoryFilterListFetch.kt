/*
 * Suspending fetch of one filtered recommendation page of five through the view model's service,
 * selected by filterKey.
 */
package home.viewmodel

import com.sylabex.ofo.business.login.entity.UserInfo

/**
 * The last argument is requestCount when refresh is true and 0 otherwise.
 */
class CategoryFilterListFetch(
    private val viewModel: OfoHomeModel,
    private val filterKey: String,
    private val refresh: Boolean
) : Coroutine<List<UserInfo>?> {
    // 5 items per page
    override suspend operator fun invoke() = viewModel.service.filterRecommend(
        5,
        filterKey,
        if (refresh) viewModel.requestCount else 0
    )
}
