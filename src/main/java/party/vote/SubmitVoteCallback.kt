package party.vote

/** Publishes a successful vote, which the poll dialog answers by reloading the poll. */
class SubmitVoteCallback(private val viewModel: PartyVoteModel) : (Any) -> Unit {
    override fun invoke(result: Any) {
        viewModel.voteSuccess.setValue(result)
    }
}
