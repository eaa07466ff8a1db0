/*
 * Callback that publishes a received list of member badge details, imported here under an alias,
 * to the owner's targetBadges.
 */
package party.viewmodel

import com.sylabex.party.entity.MemberBadgeInfo as BadgeDetailInfo

class ListPostConsumer(val owner: PartyUserDetailModel) : (List<BadgeDetailInfo>) -> Unit {

    override fun invoke(list: List<BadgeDetailInfo>) {
        owner.targetBadges.setValue(list)
    }
}
