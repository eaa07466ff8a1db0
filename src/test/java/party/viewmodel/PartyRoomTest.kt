package party.viewmodel

import android.os.Looper
import app.match.MatchApi
import app.network.ApiService
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.SnsApi
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import party.PartyApi
import testsupport.AppRunner
import testsupport.TestBackend
import java.time.Duration
import party.chat.PartyApi as RoomApi

/** A signed-in user creates a room as the start-party dialog does, enters it and leaves it. */
@RunWith(AppRunner::class)
class PartyRoomTest {
    @Test
    fun aCreatedRoomCountsWhoEntersAndLeaves() {
        val sns = ApiService.api.create(SnsApi::class.java)
        val phone = mapOf("zone" to "1", "phone" to "2015550166")
        runBlocking { sns.getSmsCode(phone) }
        val code = TestBackend.server.store.smsCodes.getValue("12015550166")
        LoginModel.saveUser(runBlocking { sns.phoneLogin(phone + ("code" to code)) }.data!!)

        val model = PartyHomeModel(ApiService.api.create(MatchApi::class.java), ApiService.api.create(PartyApi::class.java))
        model.launchRequest(CreatePartyCoroutine(model, mapOf("party_name" to "Evening talk")), EvbeRoUpdater(model), null)
        settleUntil { model.currentParty.value != null }
        val room = model.currentParty.value!!
        assertEquals("Evening talk", room.name)

        val rooms = ApiService.api.create(RoomApi::class.java)
        val entered = runBlocking { rooms.enterRoom(mutableMapOf("party_id" to room.id, "source" to "create")) }
        assertEquals(0, entered.result)
        assertEquals(1, runBlocking { rooms.getPartyInfo(room.id, "party") }.data!!.affiliations_count)
        runBlocking { rooms.quitParty(room.id, "party") }
        assertEquals(0, runBlocking { rooms.getPartyInfo(room.id, "party") }.data!!.affiliations_count)
    }

    private fun settleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(50)
        }
        assertTrue(done())
    }
}
