/*
 * Loads one party's info with a PartyApi created from the shared ApiService, not through a model's
 * service.
 */
package party.viewmodel

import app.network.ApiService
import com.sylabex.ofo.network.IResult
import com.sylabex.party.entity.EvbeRo
import party.chat.PartyApi

class LoadPartyCoroutine(
    private val partyId: String
) {
    suspend fun run(): IResult<EvbeRo> {
        return ApiService.api.create(PartyApi::class.java).getPartyInfo(this.partyId, "")
    }
}
