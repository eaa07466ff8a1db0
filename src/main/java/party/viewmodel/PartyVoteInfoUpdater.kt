/*
 * Stamps the poll id and source the caller asked with onto the returned vote info, then publishes
 * it to the chat model.
 */
package party.viewmodel

import com.sylabex.party.entity.PartyVoteInfo

class PartyVoteInfoUpdater(
    private val pollId: String,
    private val source: String,
    private val viewModel: PartyChatModel
) : (PartyVoteInfo) -> Unit {

    override fun invoke(info: PartyVoteInfo) {
        info.poll_id = pollId
        info.source = source
        viewModel.voteInfo.setValue(info)
    }

}
