package home.viewmodel

/**
 * Runs the cold start request through the view model's service.
 */
class ColdStartFetch(
    private val viewModel: MainHomeViewModel
) {
    /**
     * Suspends, so it must be called from a coroutine.
     */
    suspend operator fun invoke() = viewModel.service.fetchColdStart()
}
