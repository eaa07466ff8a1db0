package com.sylabex.party.redpacket

import app.network.ApiService
import app.party.PartyChatManager
import appsteps.AppSteps.enterOwnRoom
import appsteps.AppSteps.newPhone
import appsteps.AppSteps.settleUntil
import appsteps.AppSteps.signInByPhone
import com.sylabex.ofo.business.login.LoginModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import party.PartyApi
import testsupport.AppRunner
import testsupport.TestBackend

/** A coins rain in the room: the rain shows, and once a box was opened the rain's end claims the user's grab. */
@RunWith(AppRunner::class)
class CoinsRainClaimTest {
    @Test
    fun theRainsEndClaimsTheGrabOfAUserWhoOpenedABox() {
        signInByPhone(newPhone())
        val room = enterOwnRoom("Rain night")
        val me = TestBackend.server.store.users.getValue(LoginModel.currentUser.user_id)
        me["diamonds"] = 500
        val roomId = PartyChatManager.getInstance().session!!.room.id
        runBlocking {
            ApiService.api.create(PartyApi::class.java)
                .createCoinsRain(mutableMapOf("party_id" to roomId, "coins" to "100", "blessing" to "Good luck", "countdown" to "0", "target" to "0"))
        }
        settleUntil { room.supportFragmentManager.fragments.any { it is PartyCoinsRainDialog } }
        val rain = room.supportFragmentManager.fragments.filterIsInstance<PartyCoinsRainDialog>().first().binding.rain
        // The user taps the first box that falls; the rain then ends once its last drop has fallen.
        fun boxes() = (0 until rain.skyLayout.childCount).map { rain.skyLayout.getChildAt(it) }.filterIsInstance<CoinsRainView.RainDrop>()
        settleUntil { boxes().isNotEmpty() }
        boxes().first().clickArea.performClick()
        settleUntil { rain.dropCount > 34 }

        val grabbed = TestBackend.server.store.rains.values.single()["grabbed"] as Map<*, *>
        settleUntil { grabbed.containsKey(LoginModel.currentUser.user_id) }
        assertTrue((me["diamonds"] as Number).toInt() > 400)
    }
}
