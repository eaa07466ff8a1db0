package com.sylabex.party.redpacket

import app.databinding.DialogPartySendRedPacketBinding
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.party.fragment.RedPacketFragment
import app.party.fragment.PartyRedPacketListDialog
import app.party.PartyChatManager
import com.sylabex.party.PartyChatActivity
import android.widget.TextView
import appsteps.AppSteps.fingerTap
import appsteps.AppSteps.newPhone
import appsteps.AppSteps.signInByPhone
import appsteps.AppSteps.startedActivity
import app.route.DeepLinkBuilder
import app.route.navigate
import com.sylabex.ofo.business.MainActivity
import com.sylabex.party.view.PartyFuncContainerView
import org.robolectric.Robolectric
import com.sylabex.app.R
import com.sylabex.party.RoomMember
import appsteps.AppSteps.swipeToAndTap
import appsteps.AppSteps.settleUntil
import appsteps.AppSteps.views
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.sylabex.ofo.business.login.LoginModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode
import party.dialog.openTool
import testsupport.AppRunner
import testsupport.TestBackend

/** A coins rain sent from the room's sheet: the rain falls, and once the user tapped a box the rain's end claims the user's grab and shows it. */
@RunWith(AppRunner::class)
class CoinsRainClaimTest {
    @Test
    fun theRainsEndClaimsTheGrabOfAUserWhoOpenedABox() {
        val room = openTool("Coins Rain", "Rain night")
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
        // Once the room's sheet is up with its amounts, the user sends a rain of the first amount, now, to all (scrolled to Send).
        val sheet = sendSheet(room)
        sheet.etBlessing.setText("Good luck")
        send(sheet)
        settleUntil { TestBackend.server.store.rains.values.any { it["party_id"] == roomId } }
        assertEquals("Good luck", TestBackend.server.store.rains.values.single { it["party_id"] == roomId }["blessing"])

        @Suppress("UNCHECKED_CAST")
        val grabbed = TestBackend.server.store.rains.values.single { it["party_id"] == roomId }["grabbed"] as MutableMap<String, Any>
        // Kojo took 1 before the user: the room's "Top N lucky" lists the largest grab first.
        grabbed[RoomMember(newPhone(), "Kojo").userId] = 1L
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
        settleUntil { room.findViewById<TextView>(R.id.tv_first)?.text?.contains(" got ${grabbed.values.maxOf { (it as Number).toLong() }} ") == true }
    }

    /** J4: a finger picks "Members" among the receivers on the sheet, and the rain is sent to the room's members only. */
    @Test
    fun theReceiversPickedOnTheSheetAreTheRainsTarget() {
        val room = openTool("Coins Rain", "Members night")
        TestBackend.server.store.users.getValue(LoginModel.currentUser.user_id)["diamonds"] = 500
        val roomId = PartyChatManager.getInstance().session!!.room.id
        val sheet = sendSheet(room)
        fingerTap(sheet.rlTo.findViewHolderForAdapterPosition(2)!!.itemView)
        send(sheet)
        settleUntil { TestBackend.server.store.rains.values.any { it["party_id"] == roomId } }
        val rain = TestBackend.server.store.rains.values.single { it["party_id"] == roomId }
        assertEquals(2, rain["target"])
        // Kojo, in the room but not of its member group, taps in the rain: refused, he takes nothing.
        val kojo = RoomMember(newPhone(), "Kojo").apply { enter(roomId) }
        kojo.get("api/sns/v1/ofo/coins_rain/click_red_packet", "party_id", roomId, "coins_rain_id", rain["coins_rain_id"]!!)
        assertFalse((rain["grabbed"] as Map<*, *>).containsKey(kojo.userId))
    }

    /** J4: a rain sent to fall in 2 minutes shows its entry in the room meanwhile (one rain, counting down), and a tap lists it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aRainWithACountdownShowsItsEntryWhichListsIt() {
        val room = openTool("Coins Rain", "Later night")
        TestBackend.server.store.users.getValue(LoginModel.currentUser.user_id)["diamonds"] = 500
        val sheet = sendSheet(room)
        fingerTap(sheet.rlCountDown.findViewHolderForAdapterPosition(1)!!.itemView)
        send(sheet)
        fun entry() = views(room.window.decorView).filterIsInstance<RedPacketEntryView>().firstOrNull()
        settleUntil { entry()?.binding?.tvCountDown?.text?.startsWith("01:") == true }
        assertEquals("1", entry()!!.binding.tvNum.text.toString())
        swipeToAndTap(entry()!!)
        settleUntil { room.supportFragmentManager.fragments.any { it is PartyRedPacketListDialog } }
    }

    /** J4: a rain that Kojo sent to fall in 2 minutes shows its entry, with its count, to a user who enters his room meanwhile. */
    @Test
    fun aRainCountingDownShowsItsEntryToWhoEntersLater() {
        signInByPhone(newPhone())
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val other = RoomMember(newPhone(), "Kojo")
        val hosted = other.host("Kojo's place")
        TestBackend.server.store.users.getValue(other.userId)["diamonds"] = 500
        other.post("api/sns/v1/ofo/coins_rain/create_coins_rain", "party_id", other.roomId, "coins", 100, "countdown", 120)
        DeepLinkBuilder.buildUri("/party/room").putExtra("data", hosted).navigate(null)
        val room = Robolectric.buildActivity(PartyChatActivity::class.java, startedActivity(PartyChatActivity::class.java)).setup().get()
        val entry = { room.findViewById<PartyFuncContainerView>(R.id.func_container).redPacketEntryView }
        settleUntil { entry()?.isShown == true && entry()!!.binding.tvCountDown.text.startsWith("01:") }
        assertEquals("1", entry()!!.binding.tvNum.text.toString())
    }

    /** Send tapped by a finger, again while the sheet takes no touch (on a busy machine a first tap fell on nothing). */
    private fun send(sheet: DialogPartySendRedPacketBinding) {
        var taken = false
        settleUntil {
            taken = taken || swipeToAndTap(sheet.tvSend)
            taken
        }
    }

    /** The room's send sheet once it stands expanded with its amounts. */
    private fun sendSheet(room: PartyChatActivity): DialogPartySendRedPacketBinding {
        fun sheet() = room.supportFragmentManager.fragments.filterIsInstance<RedPacketFragment>().firstOrNull()
        settleUntil { sheet()?.behavior?.state == BottomSheetBehavior.STATE_EXPANDED && sheet()!!.amountAdapter!!.data.isNotEmpty() }
        return sheet()!!.binding
    }
}
