/*
 * Handles the result of leaving a member group. It marks the current room as no longer in a group,
 * tells each session listener, and then posts the result to the view model's banResult.
 */
package party.viewmodel

import app.party.PartyChatManager

class LeaveGroupResultConsumer(partyMemberGroupViewModel: PartyMemberGroupViewModel) : Function1<Boolean, Unit> {
    @Suppress("warnings")
    private val `$model`: PartyMemberGroupViewModel = partyMemberGroupViewModel
    override operator fun invoke(bool: Boolean) {
        // When there is no session or room, both the flag update and the listener loop are
        // skipped.
        PartyChatManager.getInstance().session?.room?.in_group = false
        var list = PartyChatManager.getInstance().session?.listeners
        if (list != null) {
            for (next in list) {
                next.onInGroupChanged(false)
            }
        }
        `$model`.banResult.postValue(bool)
    }
}
