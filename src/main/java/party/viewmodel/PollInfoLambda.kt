/*
 * Suspending request for one poll's info by its id.
 */
package party.viewmodel

class PollInfoLambda(
    private val viewModel: PartyChatModel,
    private val pollId: String
) {
    suspend operator fun invoke() = viewModel.service.getPollInfo(pollId)
}
