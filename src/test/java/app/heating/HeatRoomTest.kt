/*
 * Creates a party for a new user through PartyHomeModel and claims the week's first check-in
 * reward through PartyApi. It then loads the heat room detail for that party through
 * HeatingViewModel. The detail must show the check-in task's progress at 1 and today's slot
 * completed.
 */
package app.heating

import app.match.MatchApi
import app.network.ApiService
import appsteps.AppSteps.newPhone
import appsteps.AppSteps.settleUntil
import appsteps.AppSteps.signInByPhone
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import party.PartyApi
import party.viewmodel.CreatePartyCoroutine
import party.viewmodel.EvbeRoUpdater
import party.viewmodel.PartyHomeModel
import testsupport.AppRunner
import java.time.LocalDate

/** The heat room's tasks: today's check-in counts toward the week's check-in task. */
@RunWith(AppRunner::class)
class HeatRoomTest {
    @Test
    fun todaysCheckInShowsInTheHeatRoomTasks() {
        signInByPhone(newPhone())
        val service = ApiService.api.create(PartyApi::class.java)
        val home = PartyHomeModel(ApiService.api.create(MatchApi::class.java), service)
        home.launchRequest(CreatePartyCoroutine(home, mapOf("party_name" to "Warm room")), EvbeRoUpdater(home), null)
        settleUntil { home.currentParty.value != null }
        runBlocking { service.checkIn(mutableMapOf("index" to 0)) } // a new user claims the week's first reward

        val heating = HeatingViewModel(service)
        heating.launchWithResult(GetHeatingRoomDetailCoroutine(heating, home.currentParty.value!!.id), RoomDetailObserver(heating), null)
        settleUntil { heating.roomDetail.value != null }
        val checkIn = heating.roomDetail.value!!.tasks.check_in
        assertEquals(1, checkIn.process)
        // complete_info runs Monday-first from index 0, while dayOfWeek.value runs from 1 for
        // Monday to 7 for Sunday. A Wednesday (3) therefore checks index 2.
        assertEquals(true, checkIn.complete_info[LocalDate.now().dayOfWeek.value - 1].completed)
    }
}
