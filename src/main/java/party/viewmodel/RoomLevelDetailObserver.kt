/*
 * Publishes each received room level detail into the owner's roomLevelDetail.
 */
package party.viewmodel

import com.sylabex.party.entity.EvbeRoLevelDetail

class RoomLevelDetailObserver(val owner: PartyMemberGroupViewModel) : Function1<EvbeRoLevelDetail, Unit> {
    override fun invoke(it: EvbeRoLevelDetail) {
        owner.roomLevelDetail.setValue(it)
    }
}
