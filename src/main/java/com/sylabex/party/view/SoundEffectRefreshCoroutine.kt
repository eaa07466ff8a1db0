/*
 * Suspends while fetching room sound effects through a newly created PartyApi.
 */
package com.sylabex.party.view

import app.network.ApiService
import party.PartyApi

suspend fun refreshSoundEffects() = ApiService.api.create(PartyApi::class.java).getRoomSoundEffect()
