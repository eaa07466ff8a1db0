/*
 * Creates a room through PartyHomeModel the way the start-party dialog does, then calls the room
 * API directly to enter and quit it, checking the member count that the server reports after each
 * step. The model's request finishes later, so the test waits for currentParty to be set before
 * reading it.
 */
package party.viewmodel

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
import testsupport.AppRunner
import party.chat.PartyApi as RoomApi

/** A signed-in user creates a room as the start-party dialog does, enters it and leaves it. */
@RunWith(AppRunner::class)
class PartyRoomTest {
    @Test
    fun aCreatedRoomCountsWhoEntersAndLeaves() {
        signInByPhone(newPhone())

        val model = PartyHomeModel(ApiService.api.create(MatchApi::class.java), ApiService.api.create(PartyApi::class.java))
        model.launchRequest(CreatePartyCoroutine(model, mapOf("party_name" to "Evening talk")), EvbeRoUpdater(model), null)
        settleUntil { model.currentParty.value != null }
        val room = model.currentParty.value!!
        assertEquals("Evening talk", room.name)

        val rooms = ApiService.api.create(RoomApi::class.java)
        // The enter call must answer with result 0, and affiliations_count then goes from 1 to 0
        // once the quit is done.
        val entered = runBlocking { rooms.enterRoom(mutableMapOf("party_id" to room.id, "source" to "create")) }
        assertEquals(0, entered.result)
        assertEquals(1, runBlocking { rooms.getPartyInfo(room.id, "party") }.data!!.affiliations_count)
        runBlocking { rooms.quitParty(room.id, "party") }
        assertEquals(0, runBlocking { rooms.getPartyInfo(room.id, "party") }.data!!.affiliations_count)
    }
}
