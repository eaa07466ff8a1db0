/*
 * Drives the host's music flow through the screens: the room's game button opens the menu
 * fragment, its Music tool opens the music sheet, and the sheet's play-list child fragment shows
 * the server's songs. Each step waits with settleUntil, because fragments and rows appear only
 * after the main looper and the backend's replies have run. The test then taps play on the first
 * shown row and waits on the session's timer until it reports a current song whose title matches
 * that row's.
 */
package party.music

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.party.PartyChatManager
import app.party.playlist.PlayListFragment
import appsteps.AppSteps.enterOwnRoom
import appsteps.AppSteps.newPhone
import appsteps.AppSteps.settleUntil
import appsteps.AppSteps.signInByPhone
import com.sylabex.app.R
import com.sylabex.party.entity.MenuSetting
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import party.dialog.PartyMenuFragment
import party.music.dialog.MusicListDialog
import testsupport.AppRunner

/** I9: the host's play list holds the server's songs; a song's play downloads its file and the room plays it. */
@RunWith(AppRunner::class)
class RoomMusicTest {
    @Test
    fun aSongOfThePlayListPlaysOnceItsFileIsDownloaded() {
        signInByPhone(newPhone())
        val room = enterOwnRoom("Music night")
        room.findViewById<View>(R.id.game_button).performClick()
        settleUntil { room.supportFragmentManager.fragments.any { it is PartyMenuFragment } }
        val tools = room.supportFragmentManager.fragments.filterIsInstance<PartyMenuFragment>().single().binding.tools
        // The Music tool is found by its name, not by a fixed position, so a change in the menu's
        // order leaves the test working; indexOfFirst gives -1 when no entry is named Music.
        val position = (tools.adapter as PartyMenuFragment.MenuAdapter).data.indexOfFirst { (it as MenuSetting.Data).name == "Music" }
        settleUntil { tools.findViewHolderForAdapterPosition(position) != null }
        tools.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        settleUntil { room.supportFragmentManager.fragments.any { it is MusicListDialog } }
        val sheet = room.supportFragmentManager.fragments.filterIsInstance<MusicListDialog>().single()
        settleUntil { sheet.childFragmentManager.fragments.any { it is PlayListFragment } }
        val list = sheet.childFragmentManager.fragments.filterIsInstance<PlayListFragment>().single().requireView()
        // The list is taken as the first RecyclerView in the fragment's view tree that already has
        // rows, and row() looks it up afresh on each call.
        fun row() = appsteps.AppSteps.views(list).filterIsInstance<RecyclerView>().firstOrNull { it.childCount > 0 }?.getChildAt(0)
        settleUntil { row()?.findViewById<View>(R.id.play)?.isShown == true }
        val title = row()!!.findViewById<android.widget.TextView>(R.id.title).text.toString()
        row()!!.findViewById<View>(R.id.play).performClick()
        // The timer is read after the click; its currentMusic stays null until the song is set,
        // which is why the assertion waits on it.
        val timer = PartyChatManager.getInstance().session!!.timer!!
        settleUntil { timer.currentMusic != null }
        assertEquals(title, timer.currentMusic!!.title)
    }
}
