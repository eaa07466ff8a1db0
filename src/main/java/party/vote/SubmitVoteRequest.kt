package party.vote

import com.sylabex.ofo.network.IResult

/** The vote request of the poll dialog: sends the poll id and the chosen options. */
class SubmitVoteRequest(private val viewModel: PartyVoteModel, private val params: HashMap<String, Any>) : suspend () -> IResult<Any> {
    constructor(viewModel: PartyVoteModel, params: HashMap<String, Any>, continuation: Any?) : this(viewModel, params)

    override suspend operator fun invoke(): IResult<Any> {
        return viewModel.api.poll(params)
    }
}
