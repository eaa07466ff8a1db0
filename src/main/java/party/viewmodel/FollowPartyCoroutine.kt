/*
 * Sends a follow or unfollow request for one party through the chat model's service, chosen by the
 * follow flag, and returns the untyped result.
 */
package party.viewmodel

import com.sylabex.ofo.network.IResult

class FollowPartyCoroutine(
    private val follow: Boolean,
    private val model: PartyChatModel,
    private val partyId: String,
    private val remark: String
) {
    suspend fun run(): IResult<*> {
        return if (this.follow) {
            this.model.service.followParty(this.partyId, this.remark)
        } else {
            this.model.service.unfollowParty(this.partyId, this.remark)
        }
    }
}
