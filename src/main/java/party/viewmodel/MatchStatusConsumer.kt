/*
 * Callback that forwards each match status it receives into the owner's matchStatus unchanged.
 */
package party.viewmodel

import com.sylabex.ofo.business.match.entity.MatchStatus

class MatchStatusConsumer(val owner: PartyHomeModel) : (MatchStatus) -> Unit {

    override fun invoke(status: MatchStatus) {
        owner.matchStatus.setValue(status)
    }
}
