/*
 * Stores each received invite list in the invite view model's inviteList, replacing the previous
 * value.
 */
package party.viewmodel

import com.sylabex.party.entity.InviteList

class InviteListObserver(
    private val model: PartyInviteViewModel
) : Function1<InviteList, Unit> {
    override fun invoke(list: InviteList) {
        model.inviteList.value = list
    }
}
