/*
 * Runs one host scenario for the room's treasure box. The box is opened on the fake server by the
 * same request the box page sends, and the test waits for the room's corner view. It then funds
 * the host, sends a gift from the host to themself, and opens the box dialog that follows. The
 * dialog must reach its buff card, whose rule text names the wealth buff.
 */
package party.dialog

import android.view.View
import android.widget.TextView
import appsteps.AppSteps.enterOwnRoom
import appsteps.AppSteps.settleUntil
import appsteps.AppSteps.signUp
import backend.BackendLink
import com.sylabex.app.R
import com.sylabex.bill.PaymentManager
import com.sylabex.ofo.business.login.LoginModel
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import party.gift2.GiftDialog
import party.gift3.PartyGiftFragment
import testsupport.AppRunner
import testsupport.TestBackend

/** The room's treasure box: opened by the host, it shows in the room's corner; a gift takes it a level up, and the box of that level opens to its buff card. */
@RunWith(AppRunner::class)
class TreasureBoxTest {
    @Test
    fun aGiftTakesTheOpenBoxALevelUpAndTheBoxOpensToItsBuffCard() {
        signUp("Ama", "girl")
        val room = enterOwnRoom("Box room")
        val me = LoginModel.currentUser
        // What the box page (party_treasure_box_url) asks when the host opens the box.
        BackendLink.fromSetting()!!.post("api/sns/v1/ofo/party_box/switch?sid=${me.session}", mutableMapOf<String, Any>("party_id" to room.evbeRo.id, "open" to 1))
        // The corner view shows only after the room learns of the open box, so the wait is what
        // ties the request to the client.
        settleUntil { room.findViewById<View>(R.id.fl_treasure_box).isShown }

        TestBackend.server.store.users.getValue(me.user_id)["diamonds"] = 100
        // Writing diamonds into the server map alone leaves the client unchanged;
        // updateAccountInfo fetches it, and the wait on 100L shows the fetch landed before the
        // panel is opened.
        PaymentManager.updateAccountInfo()
        settleUntil { PaymentManager.accountInfo.diamonds == 100L }
        room.findViewById<View>(R.id.gift_button).performClick()
        var panel: GiftDialog? = null
        settleUntil {
            panel = room.supportFragmentManager.fragments.filterIsInstance<GiftDialog>().lastOrNull()
            (panel?.getCurrentFragment() as? PartyGiftFragment)?.giftAdapter?.data?.isNotEmpty() == true
        }
        // The host's own virtual uid is picked as receiver, so no second member is needed.
        panel!!.giftSendTargetAdapter.selectUsers(listOf(me.virtual_uid))
        panel!!.binding.btnSend.performClick()

        var box: TreasureBoxDialog? = null
        settleUntil {
            // Only a box dialog whose view exists counts, so a fragment still being created is
            // passed over.
            box = room.supportFragmentManager.fragments.filterIsInstance<TreasureBoxDialog>().firstOrNull { it.view != null }
            box != null
        }
        box!!.requireView().findViewById<View>(R.id.tv_open).performClick()
        // Pressing open must lead to the card confirm block being shown.
        settleUntil { box!!.requireView().findViewById<View>(R.id.cl_card_confirm).isShown }
        assertTrue(box!!.requireView().findViewById<TextView>(R.id.tv_card_rule).text.contains("1.1× wealth value"))
    }
}
