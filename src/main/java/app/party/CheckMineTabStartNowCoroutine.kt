/*
 * Suspending call that creates the PartyApi service and fetches the mine-tab red dot, passing
 * false.
 */
package app.party

import party.PartyApi
import app.network.ApiService

suspend fun checkMineTabStartNow() =
    ApiService.api.create(PartyApi::class.java).getMineTabRedDot(false)
