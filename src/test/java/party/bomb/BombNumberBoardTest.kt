package party.bomb

import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.party.PartyChatManager
import appsteps.AppSteps.enterOwnRoom
import appsteps.AppSteps.settleUntil
import appsteps.AppSteps.signUp
import com.sylabex.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import testsupport.AppRunner
import java.time.Duration

/** The number bomb started in the host's room: its board shows nothing until the game starts, then sits above the bottom bar; a closed game's board shows again for the next one. */
@RunWith(AppRunner::class)
class BombNumberBoardTest {
    @Test
    fun theHostStartsTheBombOverTheRangeEnteredAboveTheBottomBar() {
        // A finished profile gives the user the party identity the board knows the starter by.
        signUp("Ama", "girl")
        val room = enterOwnRoom("Bomb night")
        val panels = listOf(R.id.cl_wait_start, R.id.cl_start, R.id.cl_play, R.id.cl_over).map { room.findViewById<View>(it) }
        assertFalse(panels.any { it.isShown })

        // What the tools menu's "Bomb Number" entry sends (androidx.room.ItemClickDispatcher, the menu's item listener).
        PartyChatManager.getInstance().roomHelper!!.send(null, "bomb_try_start_game")
        settleUntil { room.findViewById<View>(R.id.tv_start_game).isShown }
        // Closed before it starts, the board shows again for the next game.
        room.findViewById<View>(R.id.iv_close).performClick()
        assertFalse(room.findViewById<View>(R.id.tv_start_game).isShown)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) // the host opens the tools menu again
        PartyChatManager.getInstance().roomHelper!!.send(null, "bomb_try_start_game")
        settleUntil { room.findViewById<View>(R.id.tv_start_game).isShown }

        fun onScreen(id: Int) = Rect().also { room.findViewById<View>(id).getGlobalVisibleRect(it) }
        // the shown board is laid out at a later frame, which comes as the clock moves (AppSteps.enterOwnRoom); before it the rects are empty
        settleUntil {
            val start = onScreen(R.id.cl_start)
            !start.isEmpty && start.bottom <= onScreen(R.id.bottom_layout).top && onScreen(R.id.cl_wait_start).top > onScreen(R.id.micLayout).top
        }

        room.findViewById<EditText>(R.id.left_input).setText("10")
        room.findViewById<EditText>(R.id.right_input).setText("50")
        room.findViewById<View>(R.id.tv_start_game).performClick()
        settleUntil { room.findViewById<View>(R.id.cl_play).isShown }
        assertEquals("10", room.findViewById<TextView>(R.id.tv_range_start).text.toString())
        assertEquals("50", room.findViewById<TextView>(R.id.tv_range_end).text.toString())
        assertFalse(room.findViewById<View>(R.id.cl_start).isShown)
    }
}
