/*
 * Tests the room cards of the home card stack. The first test deletes cards until a room card is
 * on top, and waits for the card helper to listen in to that room with an engine. It then unmutes
 * the room from the card, likes it, and checks that the party chat screen was started with the
 * room's id. Two tests bind one view holder to a room with a locally written png background,
 * rebind it after a change, and check that the background view is hidden. The last test checks
 * that a room opened by the signed-up user shows up in the stack.
 */
package app.evbero.cardvoice

import adapter.ItemTyped
import android.graphics.Bitmap
import android.view.View
import app.party.view.ImagePreloader
import appsteps.AppSteps
import appsteps.AppSteps.settleUntil
import com.sylabex.app.R
import com.sylabex.party.PartyChatActivity
import com.sylabex.party.entity.EvbeRo
import com.sylabex.party.roomcard.EvbeRoCardView
import com.sylabex.ui.cardstackview.CardStackLayoutManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import testsupport.AppRunner

/** The home stack's room card: it listens in to the room, its voice button unmutes it, a like joins the room. */
@RunWith(AppRunner::class)
class RoomCardVoicePreviewTest {
    /**
     * Leaves the preview's RTC channel after each test so the listening does not carry over.
     */
    @After
    fun leave() = EvbeRoCardHelper.leaveChannel()

    @Test
    fun theRoomCardListensInUnmutesAndALikeJoinsTheRoom() {
        val home = AppSteps.openHome()
        val main = home.requireActivity()
        val stack = home.binding.cardStackView
        settleUntil { home.adapter.data.any { it is EvbeRo } }
        val at = home.adapter.data.indexOfFirst { it is EvbeRo }
        val room = home.adapter.data[at] as EvbeRo
        // Each delete removes the top card. The loop waits for the top position to move up by one
        // before the next click, so each click acts on the next card.
        while (stack.topPosition < at) {
            val top = stack.topPosition
            main.findViewById<View>(R.id.delete_rl).performClick()
            settleUntil { stack.topPosition == top + 1 }
        }
        // Waits until the helper holds this room and its voice manager has an engine, so the mute
        // toggle has something to act on.
        settleUntil { EvbeRoCardHelper.currentRoom?.id == room.id && EvbeRoCardHelper.voiceManager?.engine != null }
        val card = (stack.layoutManager as CardStackLayoutManager).topView as EvbeRoCardView
        card.binding.ivMute.performClick()
        assertFalse(EvbeRoCardHelper.muted)
        main.findViewById<View>(R.id.check_rl).performClick()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val opened = mutableListOf<android.content.Intent>()
        // Start intents are used up as they are read, so they are gathered across polls until the
        // party chat screen appears.
        settleUntil {
            opened += generateSequence { app.nextStartedActivity }
            opened.any { it.component?.className == PartyChatActivity::class.java.name }
        }
        // The screen is opened for the room through its "id" extra.
        assertEquals(room.id, opened.first { it.component?.className == PartyChatActivity::class.java.name }.getStringExtra("id"))
    }

    /** The home's first room card, bound with a downloaded png background that it shows, then bound again after [change]. */
    private fun aCardBoundAgainAfter(change: (data: MutableList<ItemTyped>, at: Int) -> Unit): EvbeRoCardView {
        val home = AppSteps.openHome()
        settleUntil { home.adapter.data.any { it is EvbeRo } }
        val at = home.adapter.data.indexOfFirst { it is EvbeRo }
        val room = home.adapter.data[at] as EvbeRo
        // The room is pointed at a png background id, and a 4x4 bitmap is written at that id's
        // local path. The first bind then finds the image already on disk.
        room.party_background_fileid = "bg_card_stars"
        room.background_type = "png"
        java.io.File(ImagePreloader.getLocalPath("bg_card_stars")).outputStream().use {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        // The holder is created and bound directly, outside the stack, so the same card view can
        // be bound twice.
        val holder = home.adapter.onCreateViewHolder(home.binding.cardStackView, -10000)
        home.adapter.onBindViewHolder(holder, at)
        val card = holder.itemView as EvbeRoCardView
        assertEquals(View.VISIBLE, card.binding.background.visibility)
        change(home.adapter.data, at)
        home.adapter.onBindViewHolder(holder, at)
        return card
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aRecycledCardBoundToALockedRoomShowsNoEarlierBackground() {
        // The item at the same position is replaced by a locked room, so the second bind reuses a
        // card that had shown a background.
        val card = aCardBoundAgainAfter { data, at -> data[at] = EvbeRo().apply { id = "locked_room"; is_locked = true } }
        assertEquals(View.GONE, card.binding.background.visibility)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aRecycledCardBoundToARoomWhoseBackgroundIsStillLoadingShowsNoEarlierBackground() {
        // The card is drawn again for a room whose background the app has not downloaded yet.
        val card = aCardBoundAgainAfter { data, at -> (data[at] as EvbeRo).party_background_fileid = "bg_card_moon" }
        // No file was written for bg_card_moon, so the rebind has no image to show.
        assertEquals(View.GONE, card.binding.background.visibility)
    }

    @Test
    fun aRoomThatAnotherUserOpenedBecomesACard() {
        AppSteps.signUp("Nia", "girl", "1996-04-11")
        // The room is opened through the user's own room entry, and its id is taken from the party
        // session.
        val room = AppSteps.enterOwnRoom("Nia's corner").partySession.room.id
        val home = AppSteps.openHome()
        settleUntil { home.adapter.data.any { it is EvbeRo && it.id == room } }
    }
}
