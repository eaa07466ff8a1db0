package com.sylabex.party.dailytask

import app.network.ApiService
import party.PartyApi

/** Fetches a random party room to send the user to. */
suspend fun requestRandomParty() = ApiService.api.create(PartyApi::class.java).getRandomParty()
