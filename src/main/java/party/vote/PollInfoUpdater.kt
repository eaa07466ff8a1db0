/*
 * Callback that stamps received poll info with the poll id and source it was requested with, then
 * publishes it to the view model's pollInfo.
 */
package party.vote

import com.sylabex.party.entity.PartyVoteInfo

internal class PollInfoUpdater(private val pollId: String, private val source: String, private val viewModel: PartyVoteModel) :
    (PartyVoteInfo) -> Unit {
    override fun invoke(response: PartyVoteInfo) {
        response.poll_id = pollId
        response.source = source
        viewModel.pollInfo.setValue(response)
    }
}
