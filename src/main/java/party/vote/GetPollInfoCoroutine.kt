/*
 * Suspends on the view model's API to fetch one poll's info by id.
 */
package party.vote

suspend fun getPollInfoCoroutine(
    viewModel: PartyVoteModel,
    pollId: String,
) = viewModel.api.getPollInfo(
    pollId
)
