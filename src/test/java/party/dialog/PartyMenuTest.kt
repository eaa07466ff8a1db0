package party.dialog

import android.view.View
import app.party.fragment.RedPacketFragment
import appsteps.AppSteps.enterOwnRoom
import appsteps.AppSteps.newPhone
import appsteps.AppSteps.settleUntil
import appsteps.AppSteps.signInByPhone
import com.sylabex.app.R
import com.sylabex.party.entity.MenuSetting
import org.junit.Test
import org.junit.runner.RunWith
import testsupport.AppRunner

/** The room's tools: the bottom bar's game button opens the tools menu, and a tool opens by its name (Coins Rain). */
@RunWith(AppRunner::class)
class PartyMenuTest {
    @Test
    fun theGameButtonOpensTheToolsAndCoinsRainOpensItsSheet() {
        signInByPhone(newPhone())
        val room = enterOwnRoom("Tools night")

        room.findViewById<View>(R.id.game_button).performClick()
        settleUntil { room.supportFragmentManager.fragments.any { it is PartyMenuFragment } }
        val menu = room.supportFragmentManager.fragments.filterIsInstance<PartyMenuFragment>().single()
        val tools = menu.binding.tools
        val position = (tools.adapter as PartyMenuFragment.MenuAdapter).data.indexOfFirst { (it as MenuSetting.Data).name == "Coins Rain" }
        settleUntil { tools.findViewHolderForAdapterPosition(position) != null }
        tools.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        settleUntil { room.supportFragmentManager.fragments.any { it is RedPacketFragment } }
    }

    /** I10: the menu's Stopwatch starts one on the server and the room shows it running. */
    @Test
    fun theStopwatchStartsFromTheMenuAndItsTimeRuns() {
        signInByPhone(newPhone())
        val room = enterOwnRoom("Watch night")
        room.findViewById<View>(R.id.game_button).performClick()
        settleUntil { room.supportFragmentManager.fragments.any { it is PartyMenuFragment } }
        val tools = room.supportFragmentManager.fragments.filterIsInstance<PartyMenuFragment>().single().binding.tools
        val position = (tools.adapter as PartyMenuFragment.MenuAdapter).data.indexOfFirst { (it as MenuSetting.Data).name == "Stopwatch" }
        settleUntil { tools.findViewHolderForAdapterPosition(position) != null }
        tools.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        settleUntil { room.findViewById<android.widget.TextView>(R.id.tv_time_admin)?.text?.toString()?.let { it.isNotEmpty() && it != "00:00:00" } == true }
    }
}
