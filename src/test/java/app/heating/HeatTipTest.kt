package app.heating

import android.widget.TextView
import app.util3.MmkvStore
import appsteps.AppSteps.enterOwnRoom
import appsteps.AppSteps.settleUntil
import appsteps.AppSteps.signUp
import com.sylabex.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl
import testsupport.AppRunner

/** The first room entered explains the room's heat once: the tip shows by the heat view and is remembered as shown. */
@RunWith(AppRunner::class)
class HeatTipTest {
    @Test
    fun theFirstRoomShowsTheHeatTipOnce() {
        signUp("Ama", "girl")
        // A fresh install: the tip was never shown.
        MmkvStore.remove("party_heat_tip_shown")
        val room = enterOwnRoom("Warm room")
        // The tip is its own window over the room.
        fun tip() = Shadow.extract<ShadowWindowManagerImpl>(room.windowManager).views
            .firstNotNullOfOrNull { it.findViewById<TextView>(R.id.tv_heat) }
        settleUntil { tip()?.isShown == true }
        assertEquals(room.getString(R.string.party_heat_room_tip), tip()!!.text.toString())
        assertTrue(MmkvStore.isShown(room.heatTipState))
    }

    @Test
    fun aRoomTipDrawnInARowThatShowedTheEndTipShowsItsOwnWords() {
        val context = org.robolectric.RuntimeEnvironment.getApplication()
        val row = android.view.LayoutInflater.from(context).inflate(R.layout.view_party_heat_room_tip_message, android.widget.FrameLayout(context), false)
        val holder = com.chad.library.adapter.base.viewholder.BaseViewHolder(row)
        app.party.chat2.HeatRoomTipRenderer().bindView(holder, com.sylabex.party.entity.ChatMessage("party_heat_room_end_tip"))
        app.party.chat2.HeatRoomTipRenderer().bindView(holder, com.sylabex.party.entity.ChatMessage("party_heat_room_tip"))
        assertEquals(context.getString(R.string.party_heat_room_tip), row.findViewById<TextView>(R.id.tv_content).text.toString())
    }
}
