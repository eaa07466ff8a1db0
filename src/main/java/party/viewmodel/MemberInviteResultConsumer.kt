/*
 * Applies an invite result to a party member. It copies the group id, stamps the invite time with
 * the current time, and then publishes that member through the invite view model.
 */
package party.viewmodel

import com.sylabex.party.entity.InviteResult
import com.sylabex.party.entity.PartyMember
import app.core2.TimeUtils

class MemberInviteResultConsumer(partyInviteViewModel: PartyInviteViewModel, partyMember: PartyMember) : Function1<InviteResult, Unit> {
    @Suppress("warnings")
    private val `$member`: PartyMember = partyMember
    @Suppress("warnings")
    private val `$model`: PartyInviteViewModel = partyInviteViewModel
    override operator fun invoke(inviteResult: InviteResult) {
        `$member`.group_id = inviteResult.group_id
        `$member`.invite_time = TimeUtils.currentTime().toInt()
        // The same member object that was mutated above is posted, not a copy.
        `$model`.partyMember.postValue(`$member`)
    }
}
