/*
 * Suspending call that creates a PartyApi client and passes params to chatMicAction.
 */
package party.chat

import app.network.ApiService

suspend fun chatMicActionLambda(params: Map<String, String>) =
    ApiService.api.create(PartyApi::class.java).chatMicAction(params)
