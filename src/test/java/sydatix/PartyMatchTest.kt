/*
 * Runs a party match through PartyMatchViewModel, then buys a match-time package with diamonds and
 * compares the server's match info before and after the purchase. The user's diamond balance is
 * first set to 200 in the backend's store, so the user has diamonds to pay with.
 */
package sydatix

import app.network.ApiService
import appsteps.AppSteps.newPhone
import appsteps.AppSteps.settleUntil
import appsteps.AppSteps.signInByPhone
import com.sylabex.ofo.business.login.LoginModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import party.PartyApi
import testsupport.AppRunner
import testsupport.TestBackend

/** Party match: a match lands in an open room, and a bought package (by its place in the list) adds match times. */
@RunWith(AppRunner::class)
class PartyMatchTest {
    @Test
    fun aMatchFindsAnOpenRoomAndTheChosenPackageAddsItsTimes() {
        signInByPhone(newPhone())
        TestBackend.server.store.users.getValue(LoginModel.currentUser.user_id)["diamonds"] = 200
        val service = ApiService.api.create(PartyApi::class.java)
        val model = PartyMatchViewModel(service)

        model.partyMatchProcess()
        settleUntil { model.matchResultLiveData.value != null }
        assertTrue(model.matchResultLiveData.value!!.party_id.isNotEmpty())

        val before = runBlocking { service.getPartyMatchInfo() }.data!!.party_match_info
        // After the match, the server's match info holds an empty party_id.
        assertEquals("", before.party_id)
        // package_index 1 picks the package by its place in the list, and the check below expects
        // it to add 10 match times.
        model.launchWithResult(PurchaseMatchTimeLambda(model, hashMapOf("package_index" to 1)), MatchStatusObserver(model), null)
        settleUntil { model.statusLiveData.value != null }
        val after = runBlocking { service.getPartyMatchInfo() }.data!!.party_match_info
        assertEquals(before.left_match_times + 10, after.left_match_times)
    }
}
