/*
 * Suspending call that creates a PartyApi client and hands params to chatInviteToMic.
 */
package party.chat

import app.network.ApiService

suspend fun inviteToMicNewLambda(params: Map<String, String>) =
    ApiService.api.create(PartyApi::class.java).chatInviteToMic(params);
