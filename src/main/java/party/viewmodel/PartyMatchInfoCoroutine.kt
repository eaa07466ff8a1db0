/*
 * Requests the party home match info through the home model's service, with no arguments, and
 * returns the typed result.
 */
package party.viewmodel

import com.sylabex.ofo.network.IResult
import com.sylabex.party.redpacket.PartyHomeMatchBean

class PartyMatchInfoCoroutine(
    private val model: PartyHomeModel
) {
    suspend fun run(): IResult<PartyHomeMatchBean> {
        return this.model.service.getPartyMatchInfo()
    }
}
