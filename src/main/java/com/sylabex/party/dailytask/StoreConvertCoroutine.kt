package com.sylabex.party.dailytask

import app.network.ApiService
import party.PartyApi

/** Asks the server whether the current user already owns a party room. */
suspend fun requestHasParty() = ApiService.api.create(PartyApi::class.java).hasParty()
