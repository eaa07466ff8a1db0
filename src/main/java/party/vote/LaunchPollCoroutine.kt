/*
 * Suspends on the view model's API to start a poll from the given parameters.
 */
package party.vote

suspend fun launchPollCoroutine(
    viewModel: PartyVoteModel,
    params: HashMap<String, Any>,
) = viewModel.api.launchPoll(
    params
)
