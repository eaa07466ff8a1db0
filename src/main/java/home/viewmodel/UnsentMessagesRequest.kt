/*
 * Suspending call that fetches unsent messages through the view model's service.
 */
package home.viewmodel

class UnsentMessagesRequest(private val viewModel: MainHomeModel) : Coroutine<Any?> {
    override suspend fun invoke() = viewModel.service.unsentMessages()
}
