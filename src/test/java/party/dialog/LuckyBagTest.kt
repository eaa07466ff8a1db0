/*
 * Checks the lucky bag and the paid gift pack for an unpaid user who enters another's room through
 * RoomSteps. Closing either dialog leaves an entry view in the room's function column, which
 * entries reads. A second activity built from the first one's intent enters the same room again.
 * There the gift pack pops up, the bag does not pop up again, and both entries are in the column.
 */
package party.dialog

import androidx.core.view.children
import appsteps.AppSteps
import appsteps.AppSteps.settleUntil
import com.sylabex.app.R
import com.sylabex.party.PartyChatActivity
import com.sylabex.party.RoomSteps
import com.sylabex.party.view.PaidGiftBagEntryView
import com.sylabex.party.view.PartyFuncContainerView
import com.sylabex.party.view.UnpayLuckyBagEntryView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import testsupport.AppRunner

/**
 * A user who has not paid enters a room: the lucky bag pops up with the seed's rewards and, closed, waits in the
 * room's function column; entering again, the small gift pack pops up while the bag still counts down.
 */
@RunWith(AppRunner::class)
class LuckyBagTest : RoomSteps() {
    /**
     * The children are read again on each call, so waits see entries added after a dialog closes.
     */
    private fun entries(room: PartyChatActivity) = room.findViewById<PartyFuncContainerView>(R.id.func_container).binding.linearLayout.children.toList()

    @Test
    fun theLuckyBagPopsUpOnceAndWaitsInTheCornerThenTheGiftPack() {
        val room = enterTheOthersRoom(AppSteps.newPhone())
        // This waits for the fragment alone; its texts are checked on the next lines.
        settleUntil { room.supportFragmentManager.fragments.any { it is UnpayLuckyBagDialog } }
        val bag = room.supportFragmentManager.fragments.filterIsInstance<UnpayLuckyBagDialog>().single()
        assertEquals("Crown", bag.binding.tvGiftName.text.toString())
        assertEquals("Gold frame", bag.binding.tvFrameName.text.toString())
        bag.binding.ivClose.performClick()
        settleUntil { entries(room).any { it is UnpayLuckyBagEntryView } }
        val entry = entries(room).filterIsInstance<UnpayLuckyBagEntryView>().single()
        // Any tick from 23:59:00 to 23:59:59 passes, so the test does not depend on which second
        // the countdown shows first.
        settleUntil { entry.binding.countDownView.text.startsWith("23:59:") }

        // Reusing room.intent enters the same room in a new activity, while the first activity
        // stays alive.
        val again = Robolectric.buildActivity(PartyChatActivity::class.java, room.intent).setup().get()
        settleUntil { again.supportFragmentManager.fragments.any { it is PaidGiftBagDialog } }
        // Checked as soon as the pack shows: on this entry the bag must not have popped up.
        assertTrue(again.supportFragmentManager.fragments.none { it is UnpayLuckyBagDialog })
        val pack = again.supportFragmentManager.fragments.filterIsInstance<PaidGiftBagDialog>().single()
        assertEquals("x5", pack.binding.tvGiftSubTitle1.text.toString())
        pack.binding.ivClose.performClick()
        // Both kinds must be present, so the bag keeps its entry after the pack's close.
        settleUntil { entries(again).any { it is PaidGiftBagEntryView } && entries(again).any { it is UnpayLuckyBagEntryView } }
    }
}
