/*
 * Suspending cold-start request through the view model's service; the declared result may be null.
 */
package home.viewmodel

import com.sylabex.party.entity.ColdStartData

class ColdStartFetch(
    private val viewModel: MainHomeViewModel
) : Coroutine<ColdStartData?> {
    override suspend operator fun invoke() = viewModel.service.coldStart()
}
