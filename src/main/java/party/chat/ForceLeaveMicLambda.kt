/*
 * Suspending call whose map goes to kickAndLockMic on a newly created PartyApi client.
 */
package party.chat

import app.network.ApiService

suspend fun forceLeaveMicLambda(map: Map<String, String>) =
    ApiService.api.create(PartyApi::class.java).kickAndLockMic(map)
