/*
 * Sends the invite-followers call with the given parameters through a PartyApi built from the
 * shared ApiService.
 */
package app.party.recall

import app.network.ApiService
import party.PartyApi

suspend fun recallRequest(params: Map<String, Any>) =
    ApiService.api.create(PartyApi::class.java).inviteFollowers(params)
