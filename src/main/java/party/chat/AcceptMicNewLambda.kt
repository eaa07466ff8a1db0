/*
 * Suspending call that creates a PartyApi client and sends params to acceptInviteMic.
 */
package party.chat

import app.network.ApiService

suspend fun acceptMicNewLambda(params: Map<String, String>) =
    ApiService.api.create(PartyApi::class.java).acceptInviteMic(params)
