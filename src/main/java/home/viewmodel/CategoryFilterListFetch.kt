package home.viewmodel

class CategoryFilterListFetch(
    private val viewModel: OfoHomeModel,
    private val filterKey: String,
    private val refresh: Boolean
) {
    // 5 items per page
    suspend operator fun invoke() = viewModel.service.fetchCategoryFilterList(
        5,
        filterKey,
        if (refresh) viewModel.requestCount else 0
    )
}
