package app.jalsazo.hilt

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.match.MatchApi
import app.network.ApiService
import app.party.PartyChatManager
import appsteps.AppSteps.enterOwnRoom
import appsteps.AppSteps.fingerTap
import appsteps.AppSteps.newPhone
import appsteps.AppSteps.settleUntil
import appsteps.AppSteps.showExpanded
import appsteps.AppSteps.signInByPhone
import appsteps.AppSteps.startedActivity
import com.sylabex.app.R
import com.sylabex.party.RoomMember
import com.sylabex.party.jalsazo.PartyJalsaZoActivity
import com.sylabex.ofo.business.login.LoginModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode
import party.PartyApi
import party.dialog.PartyBackgroundDialog
import party.viewmodel.CreatePartyCoroutine
import party.viewmodel.EvbeRoUpdater
import party.viewmodel.PartyHomeModel
import testsupport.AppRunner
import testsupport.TestBackend

/** The background shop: backgrounds come under their rarity, and the host buys one by its id into the picker of the room. */
@RunWith(AppRunner::class)
class BackgroundShopTest {
    @Test
    fun theHostBuysABackgroundFromItsRarityShelf() {
        signInByPhone(newPhone())
        TestBackend.server.store.users.getValue(LoginModel.currentUser.user_id)["diamonds"] = 500
        val home = PartyHomeModel(ApiService.api.create(MatchApi::class.java), ApiService.api.create(PartyApi::class.java))
        home.launchRequest(CreatePartyCoroutine(home, mapOf("party_name" to "Starry")), EvbeRoUpdater(home), null)
        settleUntil { home.currentParty.value != null }
        val roomId = home.currentParty.value!!.id

        val shop = PartyJalsaZoModel(ApiService.api.create(PartyApi::class.java))
        shop.requestBackgrounds(roomId)
        settleUntil { shop.jalsaZoInfo.value != null }
        val stars = shop.jalsaZoInfo.value!!.resources.last { it.rarity == "SR" }
        shop.purchaseBackground(hashMapOf("resource_id" to stars.id, "party_id" to roomId, "valid_days" to stars.valid_days, "is_free_card" to "0"))
        settleUntil { shop.resultLive.value != null }
        val me = TestBackend.server.store.users.getValue(LoginModel.currentUser.user_id)
        assertEquals(setOf(stars.id), (me["owned_backgrounds"] as Map<*, *>).keys)
        assertEquals(500L - stars.price, me["diamonds"])
    }

    /** J10: the room's background picker opens the shop by its word, tapped as a finger does. */
    @Test
    fun theBackgroundPickerOpensTheShop() {
        signInByPhone(newPhone())
        val room = enterOwnRoom("Starry")
        val picker = PartyBackgroundDialog()
        showExpanded(room, picker)
        fingerTap(picker.requireView().findViewById(R.id.tv_shop))
        startedActivity(PartyJalsaZoActivity::class.java)
    }

    /** J10: a bought background is in the host's picker; picked and confirmed, the room shows it and its members are told. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theHostPutsABoughtBackgroundOnTheRoomForItsMembers() {
        signInByPhone(newPhone())
        TestBackend.server.store.users.getValue(LoginModel.currentUser.user_id)["diamonds"] = 500
        val room = enterOwnRoom("Starry")
        val other = RoomMember(newPhone(), "Kojo")
        other.enter(room.evbeRo.id)
        val shop = PartyJalsaZoModel(ApiService.api.create(PartyApi::class.java))
        shop.purchaseBackground(hashMapOf("resource_id" to "bg_stars", "party_id" to other.roomId, "valid_days" to 7, "is_free_card" to "0"))
        settleUntil { shop.resultLive.value != null }
        val picker = PartyBackgroundDialog()
        showExpanded(room, picker)
        val tiles = { picker.requireView().findViewById<RecyclerView>(R.id.rl) }
        settleUntil { tiles().childCount == 2 }
        assertEquals("7d 0h left", tiles().getChildAt(1).findViewById<TextView>(R.id.tv_period).text.toString())
        fingerTap(tiles().getChildAt(1))
        fingerTap(picker.requireView().findViewById(R.id.tv_confirm))
        settleUntil { other.heard.any { "\"party_background_fileid\":\"bg_stars\"" in it } }
        // the host's room takes it when the app has the change too, which on a busy machine comes after the member hears it
        settleUntil { PartyChatManager.getInstance().session!!.room.party_background_fileid == "bg_stars" }
    }
}
