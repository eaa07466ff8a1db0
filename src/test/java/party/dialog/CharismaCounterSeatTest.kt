/*
 * Drives a room's charisma counter end to end through the host's own room, opened by openTool. The
 * test picks the second time-limit row, starts the counter and checks the server store's
 * "calculator" entry. It then credits the host 100 diamonds in the store, refreshes
 * PaymentManager, sends a gift from the gift panel to the host's own virtual uid, and waits for
 * the host seat's badge to read 10 and for the hat to show. Each step waits for its result before
 * the next one runs.
 */
package party.dialog

import android.view.View
import android.widget.TextView
import app.charisma.StartCharismaCounterDialog
import appsteps.AppSteps.settleUntil
import com.sylabex.app.R
import com.sylabex.bill.PaymentManager
import com.sylabex.ofo.business.login.LoginModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import party.gift2.GiftDialog
import party.gift3.PartyGiftFragment
import testsupport.AppRunner
import testsupport.TestBackend

/** J6: the host starts a 5-minute charisma counter; a gift to the seated host counts, and the seat's badge shows it; the leader wears the hat. */
@RunWith(AppRunner::class)
class CharismaCounterSeatTest {
    @Test
    fun aFiveMinuteCounterCountsAGiftOnTheSeatsBadge() {
        val room = openTool("Charisma Counter")
        // The sheet is a dialog fragment whose view comes on a later looper pass, so the wait is
        // on its view and not only on the fragment.
        settleUntil { room.supportFragmentManager.fragments.any { it is StartCharismaCounterDialog && it.view != null } }
        val sheet = room.supportFragmentManager.fragments.filterIsInstance<StartCharismaCounterDialog>().single()
        // A RecyclerView row has no holder until layout has bound it, and the `!!` on the next
        // line would throw without this wait.
        settleUntil { sheet.binding.rvTimeLimit.findViewHolderForAdapterPosition(1) != null }
        sheet.binding.rvTimeLimit.findViewHolderForAdapterPosition(1)!!.itemView.performClick() // "5 mins"
        sheet.binding.tvStart.performClick()
        // The lambda reads the store again on each call, so settleUntil sees the entry appear; it
        // is null until the server records the start.
        val counter = { TestBackend.server.store.rooms.getValue(room.evbeRo.id)["calculator"] as Map<*, *>? }
        settleUntil { counter() != null }
        // 300 is five minutes in seconds, stored as a Long.
        assertEquals(300L, counter()!!["duration"])

        val me = LoginModel.currentUser
        // This writes the balance into the backend's user record only; PaymentManager learns it
        // through updateAccountInfo, hence the wait for 100L.
        TestBackend.server.store.users.getValue(me.user_id)["diamonds"] = 100
        PaymentManager.updateAccountInfo()
        settleUntil { PaymentManager.accountInfo.diamonds == 100L }
        room.findViewById<View>(R.id.gift_button).performClick()
        var panel: GiftDialog? = null
        settleUntil {
            // lastOrNull takes the newest GiftDialog, and the wait holds until its current page is
            // the party gift list with data loaded.
            panel = room.supportFragmentManager.fragments.filterIsInstance<GiftDialog>().lastOrNull()
            (panel?.getCurrentFragment() as? PartyGiftFragment)?.giftAdapter?.data?.isNotEmpty() == true
        }
        // The target is the host's own virtual uid, so the gift goes to the seated host.
        panel!!.giftSendTargetAdapter.selectUsers(listOf(me.virtual_uid))
        panel!!.binding.btnSend.performClick()
        val badge = room.findViewById<View>(R.id.charm_value).findViewById<TextView>(R.id.tv_value)
        // The text is trimmed so that whitespace around the number does not fail the match.
        settleUntil { badge.isShown && badge.text.trim() == "10" }
        // The sheet starts the hat championship: its leader's seat wears the hat.
        settleUntil { room.findViewById<View>(R.id.hat_iv).isShown }
    }
}
