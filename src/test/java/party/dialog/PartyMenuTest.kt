package party.dialog

import android.view.View
import android.widget.TextView
import app.party.fragment.RedPacketFragment
import app.party.playlist.PlayListFragment
import appsteps.AppSteps.enterOwnRoom
import appsteps.AppSteps.newPhone
import appsteps.AppSteps.settleUntil
import appsteps.AppSteps.signInByPhone
import com.sylabex.app.R
import com.sylabex.party.PartyChatActivity
import com.sylabex.party.entity.MenuSetting
import org.junit.Test
import org.junit.runner.RunWith
import party.music.dialog.MusicListDialog
import testsupport.AppRunner

/** A new user enters their own room [roomName], opens the bottom bar's game button and taps the tool [name]. */
internal fun openTool(name: String, roomName: String = "Tools night"): PartyChatActivity {
    signInByPhone(newPhone())
    val room = enterOwnRoom(roomName)
    room.findViewById<View>(R.id.game_button).performClick()
    settleUntil { room.supportFragmentManager.fragments.any { it is PartyMenuFragment } }
    val tools = room.supportFragmentManager.fragments.filterIsInstance<PartyMenuFragment>().single().binding.tools
    val position = (tools.adapter as PartyMenuFragment.MenuAdapter).data.indexOfFirst { (it as MenuSetting.Data).name == name }
    settleUntil { tools.findViewHolderForAdapterPosition(position) != null }
    tools.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    return room
}

/** The room's tools: the bottom bar's game button opens the tools menu, and a tool opens by its name. */
@RunWith(AppRunner::class)
class PartyMenuTest {
    @Test
    fun theGameButtonOpensTheToolsAndCoinsRainOpensItsSheet() {
        val room = openTool("Coins Rain")
        settleUntil { room.supportFragmentManager.fragments.any { it is RedPacketFragment } }
    }

    /** I10: the menu's Stopwatch starts one on the server and the room shows it running. */
    @Test
    fun theStopwatchStartsFromTheMenuAndItsTimeRuns() {
        val room = openTool("Stopwatch")
        settleUntil { room.findViewById<TextView>(R.id.tv_time_admin)?.text?.toString()?.let { it.isNotEmpty() && it != "00:00:00" } == true }
    }

    /** J6: the Charisma Counter starts from its sheet, and the start shows as a row in the room's chat. */
    @Test
    fun theCharismaCounterStartsAndItsRowShowsInTheChat() {
        val room = openTool("Charisma Counter")
        settleUntil { room.supportFragmentManager.fragments.any { it is app.charisma.StartCharismaCounterDialog && it.view != null } }
        room.supportFragmentManager.fragments.filterIsInstance<app.charisma.StartCharismaCounterDialog>().single().binding.tvStart.performClick()
        val chat = room.findViewById<View>(R.id.message_list)
        settleUntil { appsteps.AppSteps.views(chat).any { it.tag is app.ui.binding.FrameLabelBinding } }
    }

    /** The host, on mic, opens Sound Effects: the room's effects panel shows the server's effects, and a tap marks one. */
    @Test
    fun soundEffectsOpensItsPanelAndATapMarksTheEffect() {
        val room = openTool("Sound Effects")
        val panel = room.findViewById<com.sylabex.party.view.SoundEffectView>(R.id.profile_panel)
        settleUntil { panel.isShown && panel.adapter.data.isNotEmpty() }
        val list = panel.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view)
        settleUntil { list.findViewHolderForAdapterPosition(1) != null }
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        settleUntil { list.findViewHolderForAdapterPosition(1)?.itemView?.isSelected == true }
    }

    /** I9: Music opens the room's music sheet on its play list, whose Add turns the sheet to the cloud songs. */
    @Test
    fun musicOpensThePlayListWhoseAddTurnsToTheCloudSongs() {
        val room = openTool("Music")
        settleUntil { room.supportFragmentManager.fragments.any { it is MusicListDialog } }
        val sheet = room.supportFragmentManager.fragments.filterIsInstance<MusicListDialog>().single()
        settleUntil { sheet.childFragmentManager.fragments.any { it is PlayListFragment } }
        val list = sheet.childFragmentManager.fragments.filterIsInstance<PlayListFragment>().single()
        list.binding.list.loadingEmpty!!.findViewById<View>(R.id.add).performClick()
        settleUntil { sheet.binding.viewPager.currentItem == 0 }
    }
}
