/*
 * Callback that stores each received list as the detail model's selfBadges.
 */
package party.viewmodel

import com.sylabex.party.entity.MemberBadgeInfo

class ListObserver(private val model: PartyUserDetailModel) : Function1<List<*>, Unit> {
    override fun invoke(p1: List<*>) {
        // The cast is unchecked, so element types are not verified at runtime.
        model.selfBadges.setValue(p1 as List<MemberBadgeInfo>)
    }
}
