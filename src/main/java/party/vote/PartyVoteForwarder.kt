/*
 * Callback that publishes any vote response, unchanged, into the view model's voteResult holder.
 */
package party.vote

internal class PartyVoteForwarder(private val viewModel: PartyVoteModel) : (Any) -> Unit {
    override fun invoke(response: Any) {
        viewModel.voteResult.setValue(response)
    }
}
