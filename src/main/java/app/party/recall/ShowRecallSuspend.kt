package app.party.recall

import app.network.ApiService
import party.PartyApi
import app.party.PartySession

/**
 * Loads the invite data for the session's current room.
 */
suspend fun PartySession.showRecallSuspend() =
    ApiService.api.create(PartyApi::class.java).getInviteFriendsList(room.id)
