/*
 * Suspending call that creates a PartyApi client and forwards params to changeMute.
 */
package party.chat

import app.network.ApiService

suspend fun changeMuteLambda(params: Map<String, String>) =
    ApiService.api.create(PartyApi::class.java).changeMute(params)
