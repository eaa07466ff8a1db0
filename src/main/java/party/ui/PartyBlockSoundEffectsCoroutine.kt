/*
 * Suspends while posting the params map to PartyApi.updatePartyExtraInfo, and returns the result
 * untyped.
 */
package party.ui

import app.network.ApiService
import party.PartyApi

suspend fun partyBlockSoundEffectsCoroutine(params: HashMap<String, Any>): Any {
    return ApiService.api
        .create<PartyApi>(PartyApi::class.java)
        .updatePartyExtraInfo(params)
}
