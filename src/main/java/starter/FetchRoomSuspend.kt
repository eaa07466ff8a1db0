/*
 * Suspending call that builds a PartyApi client and requests a random party.
 */
package starter

import app.network.ApiService
import party.PartyApi

class FetchRoomSuspend {

    suspend operator fun invoke() = ApiService.api.create(PartyApi::class.java).getRandomParty()
}
