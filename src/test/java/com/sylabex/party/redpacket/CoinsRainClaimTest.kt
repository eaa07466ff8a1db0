package com.sylabex.party.redpacket

import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.network.ApiService
import app.party.PartyChatManager
import appsteps.AppSteps.enterOwnRoom
import appsteps.AppSteps.newPhone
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

/** A coins rain in the room: the rain falls, and once the user tapped a box the rain's end claims the user's grab and shows it. */
@RunWith(AppRunner::class)
class CoinsRainClaimTest {
    @Test
    fun theRainsEndClaimsTheGrabOfAUserWhoOpenedABox() {
        signInByPhone(newPhone())
        val room = enterOwnRoom("Rain night")
        val me = TestBackend.server.store.users.getValue(LoginModel.currentUser.user_id)
        me["diamonds"] = 500
        // The user taps the first box as soon as it falls in.
        room.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, state: Bundle?) {
                val rain = (f as? PartyCoinsRainDialog)?.binding?.rain ?: return
                rain.skyLayout.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
                    override fun onChildViewAdded(parent: View, child: View) {
                        if (child is CoinsRainView.RainDrop && rain.openCount == 0) child.post { child.clickArea.performClick() }
                    }
                    override fun onChildViewRemoved(parent: View, child: View) {}
                })
            }
        }, false)
        val roomId = PartyChatManager.getInstance().session!!.room.id
        runBlocking {
            ApiService.api.create(PartyApi::class.java)
                .createCoinsRain(mutableMapOf("party_id" to roomId, "coins" to "100", "blessing" to "Good luck", "countdown" to "0", "target" to "0"))
        }

        val grabbed = TestBackend.server.store.rains.values.single { it["party_id"] == roomId }["grabbed"] as Map<*, *>
        fun shown() = room.supportFragmentManager.fragments.filterIsInstance<PartyCoinsRainDialog>().firstOrNull()?.binding?.tvNum?.text?.toString()
        fun claimedAndShown() = grabbed.containsKey(LoginModel.currentUser.user_id) && shown() == grabbed[LoginModel.currentUser.user_id].toString()
        // The sandbox's clock keeps the wall clock's pace from the rain's start, as on a phone, where the server's seconds
        // and the app's are one: the rain falls, its end claims the grab, and the server's end of the rain shows it.
        val started = System.currentTimeMillis()
        val sandboxStarted = SystemClock.uptimeMillis()
        while (!claimedAndShown() && System.currentTimeMillis() - started < 30_000) {
            Thread.sleep(50)
            val behind = (System.currentTimeMillis() - started) - (SystemClock.uptimeMillis() - sandboxStarted)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(behind.coerceAtLeast(0)))
        }
        assertTrue(grabbed.containsKey(LoginModel.currentUser.user_id))
        assertTrue((me["diamonds"] as Number).toInt() > 400)
        assertEquals(grabbed[LoginModel.currentUser.user_id].toString(), shown())
    }
}
