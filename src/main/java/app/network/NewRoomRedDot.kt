package app.network

import party.PartyApi

/** Asks for the party tab's red dot, with the host avatar that the new home tab shows. */
suspend fun fetchNewRoomRedDot() = ApiService.api.create(PartyApi::class.java).getMineTabRedDot(true)
