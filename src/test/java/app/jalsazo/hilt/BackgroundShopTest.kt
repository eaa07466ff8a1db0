package app.jalsazo.hilt

import androidx.recyclerview.widget.RecyclerView
import app.match.MatchApi
import app.network.ApiService
import app.party.PartyChatManager
import appsteps.AppSteps.enterOwnRoom
import appsteps.AppSteps.fingerTap
import appsteps.AppSteps.newPhone
import appsteps.AppSteps.settleUntil
import appsteps.AppSteps.signInByPhone
import appsteps.AppSteps.startedActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.sylabex.app.R
import com.sylabex.party.RoomMember
import com.sylabex.party.jalsazo.PartyJalsaZoActivity
import com.sylabex.ofo.business.login.LoginModel
import io.agora.rtm.RtmTransport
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
        val stars = shop.jalsaZoInfo.value!!.resources.single { it.rarity == "SR" }
        shop.purchaseBackground(hashMapOf("resource_id" to stars.id, "party_id" to roomId, "is_free_card" to "0"))
        settleUntil { shop.resultLive.value != null }
        assertEquals(listOf(stars.id), TestBackend.server.store.users.getValue(LoginModel.currentUser.user_id)["owned_backgrounds"])
    }

    /** J10: the room's background picker opens the shop by its word, tapped as a finger does. */
    @Test
    fun theBackgroundPickerOpensTheShop() {
        signInByPhone(newPhone())
        val room = enterOwnRoom("Starry")
        val picker = PartyBackgroundDialog()
        picker.show(room.supportFragmentManager, "background")
        settleUntil { picker.behavior?.state == BottomSheetBehavior.STATE_EXPANDED }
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
        other.roomId = room.evbeRo.id
        other.post("api/sns/v1/ofo/party/enter_room", "party_id", other.roomId, "source", "list")
        RtmTransport.get().join(other.roomId, other)
        val shop = PartyJalsaZoModel(ApiService.api.create(PartyApi::class.java))
        shop.purchaseBackground(hashMapOf("resource_id" to "bg_stars", "party_id" to other.roomId, "is_free_card" to "0"))
        settleUntil { shop.resultLive.value != null }
        val picker = PartyBackgroundDialog()
        picker.show(room.supportFragmentManager, "background")
        val tiles = { picker.requireView().findViewById<RecyclerView>(R.id.rl) }
        settleUntil { picker.behavior?.state == BottomSheetBehavior.STATE_EXPANDED && tiles().childCount == 2 }
        fingerTap(tiles().getChildAt(1))
        fingerTap(picker.requireView().findViewById(R.id.tv_confirm))
        settleUntil { other.heard.any { "\"party_background_fileid\":\"bg_stars\"" in it } }
        assertEquals("bg_stars", PartyChatManager.getInstance().session!!.room.party_background_fileid)
    }
}
