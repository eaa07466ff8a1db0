/*
 * Puts each received home match bean into the home model's homeMatch, replacing the previous
 * value.
 */
package party.viewmodel

import com.sylabex.party.redpacket.PartyHomeMatchBean

class PartyMatchObserver(
    private val model: PartyHomeModel
) : Function1<PartyHomeMatchBean, Unit> {
    override fun invoke(bean: PartyHomeMatchBean) {
        this.model.homeMatch.value = bean
    }
}
