package app.jalsazo.hilt

import app.match.MatchApi
import app.network.ApiService
import appsteps.AppSteps.enterOwnRoom
import appsteps.AppSteps.fingerTap
import appsteps.AppSteps.newPhone
import appsteps.AppSteps.settleUntil
import appsteps.AppSteps.signInByPhone
import appsteps.AppSteps.startedActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.sylabex.app.R
import com.sylabex.party.jalsazo.PartyJalsaZoActivity
import com.sylabex.ofo.business.login.LoginModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import party.PartyApi
import party.dialog.PartyBackgroundDialog
import party.viewmodel.CreatePartyCoroutine
import party.viewmodel.EvbeRoUpdater
import party.viewmodel.PartyHomeModel
import testsupport.AppRunner
import testsupport.TestBackend

/** The background shop: backgrounds come under their rarity, and the host buys one by its id for the room. */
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
        assertEquals(stars.fileid, TestBackend.server.store.rooms.getValue(roomId)["party_background_fileid"])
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
}
