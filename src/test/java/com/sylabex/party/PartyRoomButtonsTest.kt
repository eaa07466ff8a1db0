/*
 * Enters the user's own room and checks every listed header and bottom-bar button that is shown:
 * it must have a drawable, have a nonzero height, and lie within the window's width. Hidden
 * buttons are skipped, and the title must keep at least a fifth of the width.
 */
package com.sylabex.party

import android.view.View
import android.widget.ImageView
import appsteps.AppSteps.enterOwnRoom
import appsteps.AppSteps.settleUntil
import appsteps.AppSteps.signUp
import com.sylabex.app.R
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import testsupport.AppRunner

/** The room's header and bottom-bar buttons each show their picture inside the screen, beside a title that keeps room. */
@RunWith(AppRunner::class)
class PartyRoomButtonsTest {
    @Test
    fun everyShownRoomButtonFitsOnTheScreenWithItsPicture() {
        signUp("Ama", "girl")
        val room = enterOwnRoom("Evening talk")
        val buttons = listOf(R.id.share_button, R.id.settings_button, R.id.rank_button, R.id.more_button, R.id.close_button,
            R.id.mic_button, R.id.back_icon, R.id.emoji_button, R.id.gift_view, R.id.avatar_anim, R.id.game_button, R.id.invite_icon)
        // Waits until layout has given the last-listed button a width, so the positions read below
        // come from a finished layout.
        settleUntil { room.findViewById<View>(R.id.invite_icon).width > 0 }
        val screen = room.window.decorView.width
        // One array is reused for every getLocationInWindow call, and only x at index 0 is
        // checked.
        val at = IntArray(2)
        for (id in buttons) {
            val button = room.findViewById<ImageView>(id)
            if (!button.isShown) continue
            button.getLocationInWindow(at)
            val name = room.resources.getResourceEntryName(id)
            assertNotNull(name, button.drawable)
            // The failure message names the button and gives its x plus width against the screen,
            // for example "share_button at 1000+120 of 1080" when it runs off a 1080-wide window.
            assertTrue("$name at ${at[0]}+${button.width} of $screen", at[0] >= 0 && at[0] + button.width <= screen && button.height > 0)
        }
        // The header's title keeps at least a fifth of the row.
        assertTrue(room.findViewById<View>(R.id.title_text).width >= screen / 5)
    }
}
