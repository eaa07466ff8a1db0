/*
 * Sends the given parameters to the party API's extra-info update call.
 */
package party.ui

import app.network.ApiService
import party.PartyApi

suspend fun closeOffMicCoroutine(params: Map<String, Any>): Any? {
    return ApiService.api.create(PartyApi::class.java).updatePartyExtraInfo(
        params
    )
}
