/*
 * On a join-group result, marks the current session's room as in the group and notifies every
 * session listener. It then posts the result to the owner's removeResult.
 */
package party.viewmodel

import app.party.PartyChatManager

class GroupJoinHandler(val owner: PartyMemberGroupViewModel) : Function1<Boolean, Unit> {
    override fun invoke(it: Boolean) {
        // The flag is set to true whatever the result value is, and nothing changes when there is
        // no session.
        PartyChatManager.getInstance().session?.room?.in_group = true
        PartyChatManager.getInstance().session?.listeners?.forEach {
            it.onInGroupChanged(true)
        }
        owner.removeResult.postValue(it)
    }
}
